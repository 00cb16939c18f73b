/*
 * Stand-in for the collection server behind http://report.analytics.example/AppLogServer/applog.s,
 * which can't be had here. It listens on 127.0.0.1 at a free port; a run reaches it through the
 * JDK's http.proxyHost and http.proxyPort settings. Each posted body is parsed as a ProtoMessage
 * and kept for the caller; the reply is {"code":0} for a message whose required fields are set,
 * and {"code":1} otherwise.
 */
package collector;

import com.dratavia.analytics.bean.Protocol$ProtoMessage;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CollectionServer {

    public final List<Protocol$ProtoMessage> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public CollectionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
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
    }

    /** Points the JDK's HTTP proxy settings at this server, so uploads reach it. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }
}
