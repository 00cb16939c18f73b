/*
 * Stand-in for the collection server behind https://report.analytics.example/AppLogServer/applog.s,
 * which can't be had here. It serves TLS on 127.0.0.1 at a free port with the key in
 * stubs/collector/collector.p12, whose certificate (for report.analytics.example) the example's
 * assets/client.truststore holds. A run reaches it through the JDK's https.proxyHost and
 * https.proxyPort settings: a small proxy on another free port answers CONNECT and relays the
 * bytes to the server. Each posted body is parsed as a ProtoMessage and kept for the caller; the
 * reply is {"code":0} for a message whose required fields are set, and {"code":1} otherwise.
 */
package collector;

import com.dratavia.analytics.bean.Protocol$ProtoMessage;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CollectionServer {

    private static final char[] KEYSTORE_PASSWORD = "collector".toCharArray();

    public final List<Protocol$ProtoMessage> received = new CopyOnWriteArrayList<>();
    private final HttpsServer server;
    private final ServerSocket proxy;

    public CollectionServer() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/collector/collector.p12")) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyFactory.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyFactory.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/AppLogServer/applog.s", exchange -> {
            Protocol$ProtoMessage message = Protocol$ProtoMessage.parseFrom(exchange.getRequestBody().readAllBytes());
            received.add(message);
            byte[] reply = ("{\"code\":" + (message.isInitialized() ? 0 : 1) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();

        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread tunnels = new Thread(this::acceptTunnels, "collector-proxy");
        tunnels.setDaemon(true);
        tunnels.start();
    }

    /** Answers each CONNECT with 200 and then relays the connection both ways to the server. */
    private void acceptTunnels() {
        while (true) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                // The CONNECT request ends with an empty line: CR LF CR LF.
                for (int c, lineEnds = 0; lineEnds < 4 && (c = in.read()) >= 0; ) {
                    lineEnds = c == '\r' || c == '\n' ? lineEnds + 1 : 0;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                relay(in, target);
                relay(target.getInputStream(), client);
            } catch (IOException e) {
                return; // stop() closed the proxy
            }
        }
    }

    /** Copies from one side to the other until it ends, then closes the other side. */
    private static void relay(InputStream from, Socket to) {
        Thread thread = new Thread(() -> {
            try (Socket closing = to) {
                from.transferTo(to.getOutputStream());
            } catch (IOException e) {
                // the other direction closed the socket
            }
        }, "collector-relay");
        thread.setDaemon(true);
        thread.start();
    }

    /** Points the JDK's HTTPS proxy settings at this server, so uploads reach it. */
    public void useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }
}
