/*
 * Checks the upload path against CollectionServer. Each test starts a fresh server, points the
 * JDK's HTTPS proxy at it before the Activity is built, resets the tracker, and stops the server
 * afterwards. A saved file is deleted once the server answers, whether it accepts the message or
 * rejects it for missing required fields. The file is kept when the server is unreachable, the
 * device is offline, or report logging is on.
 */
package com.dratavia.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.dratavia.AnalyticsUtil;
import com.dratavia.analytics.bean.Protocol$ProtoMessage;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session$Event;
import com.dratavia.example.ExampleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;

import collector.CollectionServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private CollectionServer server;
    private ActivityController<ExampleActivity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new CollectionServer();
        server.useAsProxy();
        controller = Robolectric.buildActivity(ExampleActivity.class).create();
        activity = controller.get();
        TrackerState.reset(activity);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void flush() {
        MobclickAgent.flush(activity);
        // Idling runs what flush queued on the worker thread before assertions read files or
        // received.
        TrackerState.idle();
    }

    private void saveMessageWithoutRequiredFields() {
        // A message with only an id lacks required fields, so the server answers it with code 1.
        AnalyticsUtil.saveSessionToFile(activity, "pt_message_partial", new Protocol$ProtoMessage().setId("1"));
    }

    @Test
    public void flushUploadsSessionsAndRemovesTheFile() {
        controller.resume();
        MobclickAgent.onEvent(activity, "upload_event");
        flush();

        assertEquals(0, TrackerState.files(activity).length);
        assertEquals(1, server.received.size());
        Protocol$ProtoMessage message = server.received.get(0);
        assertEquals("example-app-key", message.getDimension().getAppKey());
        assertEquals("example-channel", message.getDimension().getChannelNo());
        // Event 0 is the first-start event, so the custom event sits at index 1.
        Protocol$ProtoMessage$Session$Event event = message.getSession(0).getEvent(1);
        assertEquals("upload_event", event.getName());
    }

    @Test
    public void syncResumeUploadsOnFirstResume() {
        // With true, the first resume uploads by itself, so no flush is needed and no file
        // remains.
        MobclickAgent.onResume(activity, true);
        TrackerState.idle();

        assertEquals(0, TrackerState.files(activity).length);
        assertEquals(1, server.received.size());
        assertEquals("dratavia_first_start_event", server.received.get(0).getSession(0).getEvent(0).getName());
    }

    @Test
    public void rejectedMessageIsRemoved() {
        saveMessageWithoutRequiredFields();
        flush();

        assertEquals(1, server.received.size());
        assertFalse(server.received.get(0).isInitialized());
        assertEquals(0, TrackerState.files(activity).length);
    }

    @Test
    public void fileStaysWhenServerIsUnreachableOrOffline() throws Exception {
        saveMessageWithoutRequiredFields();
        // Closing the socket right after binding leaves a loopback port nothing listens on, so the
        // proxy connection is refused and the file stays.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        flush();
        assertEquals(1, TrackerState.files(activity).length);

        // With the proxy working again, a null active network alone prevents the upload.
        server.useAsProxy();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        flush();
        assertEquals(1, TrackerState.files(activity).length);
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void noUploadWhileReportLogIsSet() {
        saveMessageWithoutRequiredFields();
        AnalyticsUtil.setReportLogEnabled(activity, true);
        // Called on the test thread, so no idle is needed; with report logging enabled, nothing is
        // sent or deleted.
        SessionTracker.getInstance().uploadIfNetworkAvailable(activity);

        assertEquals(1, TrackerState.files(activity).length);
        assertTrue(server.received.isEmpty());
    }
}
