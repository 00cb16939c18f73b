/*
 * Gives the Robolectric tests one way to clear the tracker between tests, run its worker thread to
 * completion, and read back the files it saved. SessionTest and UploadTest call reset in setUp and
 * idle before each check.
 */
package com.dratavia.analytics;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.HandlerThread;
import android.provider.Settings;

import com.dratavia.AnalyticsUtil;
import com.dratavia.analytics.bean.Protocol$ProtoMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The tracker keeps its state in statics and one worker thread for the whole process, so each
 * test starts from a fresh process's state and waits for the worker before it looks.
 */
final class TrackerState {

    static void reset(Context context) {
        // Idling first lets any task still queued from an earlier test finish before the lines
        // below clear what it would write into.
        idle();
        SessionTracker.getInstance().activityName = null;
        SessionTracker.initData = null;
        SessionTracker.protoMessage = null;
        SessionTracker.session = null;
        SessionTracker.firstStarted = true;
        SessionTracker.lastUploadTime = 0;
        SessionTracker.messageName = "";
        // A device has an ANDROID_ID; Robolectric leaves it null.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** Waits until the "AnalyticsAgent" thread has run every task posted so far. */
    static void idle() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "AnalyticsAgent".equals(thread.getName())) {
                shadowOf(((HandlerThread) thread).getLooper()).idle();
            }
        }
    }

    static File[] files(Context context) {
        // listFiles gives null when the directory does not exist yet; that becomes an empty array
        // so callers can just test the length.
        File[] files = new File(AnalyticsUtil.getSessionDir(context)).listFiles();
        return files == null ? new File[0] : files;
    }

    static List<Protocol$ProtoMessage> saved(Context context) throws Exception {
        List<Protocol$ProtoMessage> messages = new ArrayList<>();
        for (File file : files(context)) {
            // Each file is parsed whole as one ProtoMessage, in listFiles order, which is
            // unsorted.
            messages.add(Protocol$ProtoMessage.parseFrom(Files.readAllBytes(file.toPath())));
        }
        return messages;
    }
}
