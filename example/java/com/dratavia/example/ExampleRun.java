/*
 * Runs the whole upload path in one JVM. Events recorded through the Activity are handled on the
 * library's worker thread, flushed over HTTPS through the local proxy, and read back from the
 * server's received list. The proxy settings must be in place before any upload. The worker is
 * idled before and after flush, so every save lands before the upload reads the files, and the
 * upload finishes before the server stops.
 */
package com.dratavia.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.provider.Settings;

import com.dratavia.analytics.MobclickAgent;
import com.dratavia.analytics.bean.Protocol$ProtoMessage;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session$Event;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session$Event$Params;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import collector.CollectionServer;

/**
 * Does the host's part for the example under Robolectric: starts the collection stand-in, points
 * uploads at it, takes ExampleActivity through its life, flushes and prints what was received.
 * Run it with `mvn -B test -Dtest=ExampleRun`.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        CollectionServer server = new CollectionServer();
        server.useAsProxy();
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class);
        ExampleActivity activity = controller.get();
        // Given before the first resume so the library finds an ANDROID_ID, which a Robolectric
        // device has none of by default.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");

        controller.create().resume();
        activity.button.performClick();
        // The quick pause and resume stay inside one session's window, so the output shows a page
        // stay but no second session.
        controller.pause().resume();
        // The first idle drains the saves queued by the lifecycle calls and the click; the second
        // runs what flush queued.
        idleAnalyticsThread();
        MobclickAgent.flush(activity);
        idleAnalyticsThread();
        server.stop();

        // Prints each message's dimension, then its sessions, then each event with its enter and
        // leave times and params, nested by indentation.
        for (Protocol$ProtoMessage message : server.received) {
            System.out.println("message " + message.getId() + " app_key=" + message.getDimension().getAppKey()
                    + " channel=" + message.getDimension().getChannelNo());
            for (Protocol$ProtoMessage$Session session : message.getSessionList()) {
                System.out.println("  session " + session.getSessionId());
                for (Protocol$ProtoMessage$Session$Event event : session.getEventList()) {
                    System.out.println("    event " + event.getName() + " type=" + event.getType()
                            + " " + event.getEnterTime() + ".." + event.getLeaveTime());
                    for (Protocol$ProtoMessage$Session$Event$Params params : event.getParamsList()) {
                        System.out.println("      " + params.getKey() + "=" + params.getVal());
                    }
                }
            }
        }
    }

    /** Lets the library's "AnalyticsAgent" thread run every task posted so far. */
    private static void idleAnalyticsThread() {
        // The thread is found by name among all live threads; if it does not exist yet, the loop
        // does nothing.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "AnalyticsAgent".equals(thread.getName())) {
                shadowOf(((HandlerThread) thread).getLooper()).idle();
            }
        }
    }
}
