/*
 * Wraps the socket factory of a given SSLContext so that every socket it creates has its enabled
 * cipher suites pruned before it is returned. Each createSocket overload passes its arguments to
 * the delegate unchanged, casts the result to SSLSocket and runs filterCipherSuites on it. The
 * fixed suite list is only what the factory reports through its two cipher-suite getters; it is
 * never applied to sockets.
 */
package com.dratavia;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsCipherSocketFactory extends SSLSocketFactory {

    /**
     * Returned as-is by both cipher-suite getters, the same array instance each time.
     */
    private final static String[] cipherSuites = {
            "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
            "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
            "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA",
            "TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA",
            "TLS_DHE_RSA_WITH_AES_128_CBC_SHA",
            "TLS_DHE_RSA_WITH_AES_256_CBC_SHA",
            "TLS_DHE_DSS_WITH_AES_128_CBC_SHA",
            "TLS_RSA_WITH_AES_128_CBC_SHA",
            "TLS_RSA_WITH_AES_256_CBC_SHA",
            "SSL_RSA_WITH_3DES_EDE_CBC_SHA",
    };

    /**
     * Set once from the context passed to the constructor; every socket is created through it.
     */
    private SSLSocketFactory delegate;

    public TlsCipherSocketFactory(SSLContext context) {
        delegate = context.getSocketFactory();
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return cipherSuites;
    }

    @Override
    public final String[] getSupportedCipherSuites() {

        return cipherSuites;
    }

    // Drops weak or anonymous suites from the socket's enabled list
    private static void filterCipherSuites(SSLSocket socket) {
        // Starts from the socket's own enabled list, not from cipherSuites, and matches substrings
        // case-insensitively. Example: TLS_RSA_WITH_3DES_EDE_CBC_SHA is dropped because it
        // contains DES, while TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 is kept.
        String[] enabledSuites = socket.getEnabledCipherSuites();
        List<String> keptSuites = new ArrayList<String>();
        for (final String suite : enabledSuites) {
            // Locale.ENGLISH keeps the uppercasing independent of the device locale, where a
            // letter like i could map differently.
            String upperSuite = suite.toUpperCase(Locale.ENGLISH);
            if (upperSuite.contains("RC4") ||
                    upperSuite.contains("DES") ||
                    upperSuite.contains("MD5") ||
                    upperSuite.contains("ANON") ||
                    upperSuite.contains("NULL") ||
                    upperSuite.contains("TLS_EMPTY_RENEGOTIATION_INFO_SCSV")) {
                continue;
            }
            keptSuites.add(suite);
        }
        // Kept suites stay in their original order.
        socket.setEnabledCipherSuites(keptSuites.toArray(new String[keptSuites.size()]));
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // This overload layers TLS over an already connected socket; autoClose decides whether
        // closing the TLS socket also closes that one.
        Socket sock = delegate.createSocket(socket, host, port, autoClose);
        filterCipherSuites((SSLSocket) sock);
        return sock;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        Socket sock = delegate.createSocket(host, port);
        filterCipherSuites((SSLSocket) sock);
        return sock;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress clientHost, int clientPort) throws IOException {
        Socket sock = delegate.createSocket(host, port, clientHost, clientPort);
        filterCipherSuites((SSLSocket) sock);
        return sock;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket sock = delegate.createSocket(host, port);
        filterCipherSuites((SSLSocket) sock);
        return sock;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress clientAddress, int clientPort)
            throws IOException {
        Socket sock = delegate.createSocket(address, port, clientAddress, clientPort);
        filterCipherSuites((SSLSocket) sock);
        return sock;
    }

}
