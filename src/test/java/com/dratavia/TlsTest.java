/*
 * Checks the TLS layer that uploads use. Sockets from TlsCipherSocketFactory must have some cipher
 * suites enabled, and none whose name holds a weak algorithm or the renegotiation signalling
 * value. AnalyticsUtil.createSslSocketFactory must return that factory type only when the app's
 * assets hold its truststore.
 */
package com.dratavia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

@RunWith(RobolectricTestRunner.class)
public class TlsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void socketsHaveNoWeakSuitesEnabled() throws Exception {
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null arguments make the JDK use its default key managers, trust managers and randomness;
        // only the enabled suites are examined, and no handshake is started.
        tls.init(null, null, null);
        // The loopback socket exists only so createSocket has a port to connect to; nothing ever
        // accepts on it.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             SSLSocket socket = (SSLSocket) new TlsCipherSocketFactory(tls)
                     .createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            List<String> suites = Arrays.asList(socket.getEnabledCipherSuites());
            assertFalse(suites.isEmpty());
            for (String suite : suites) {
                assertFalse(suite, suite.matches("(?i).*(RC4|DES|MD5|ANON|NULL|RENEGOTIATION_INFO_SCSV).*"));
            }
        }
    }

    @Test
    public void factoryNeedsTheAppsTruststore() throws Exception {
        SSLSocketFactory factory = AnalyticsUtil.createSslSocketFactory(context);
        assertNotNull(factory);
        assertTrue(factory instanceof TlsCipherSocketFactory);

        // Swapping in the system AssetManager hides the app's assets, so the truststore is not
        // found and the factory comes back null.
        Context noTruststore = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertNull(AnalyticsUtil.createSslSocketFactory(noTruststore));
    }
}
