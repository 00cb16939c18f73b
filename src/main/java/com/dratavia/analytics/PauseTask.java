/*
 * Runs on the tracker's worker thread after a pause. It turns the page stored by the preceding
 * resume into a page event spanning resumeTime to pauseTime, saves the time that the next resume
 * compares against, and queues the event through postEvent.
 */
package com.dratavia.analytics;

import static com.dratavia.analytics.MobclickAgent.TAG;

import android.content.Context;
import android.text.TextUtils;

import com.dratavia.AnalyticsUtil;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session$Event;
import com.dratavia.analytics.util.Logger;

final class PauseTask implements Runnable {

    private SessionTracker manager;
    private final Context context;

    PauseTask(SessionTracker manager, Context ctx) {
        this.manager = manager;
        this.context = ctx;
    }

    @Override
    public void run() {
        // activityName is only set by ResumeTask, so a pause with no earlier resume builds no
        // event.
        if (TextUtils.isEmpty(manager.activityName)) {
            Logger.logError(TAG, "postonPause activityName is null");
            return;
        }

        Logger.logError(TAG, "postonPause activityName=" + manager.activityName);

        manager.pauseTime = System.currentTimeMillis();

        Protocol$ProtoMessage$Session$Event event = new Protocol$ProtoMessage$Session$Event();
											 event.setName(manager.activityName)
												 .setType(MobclickAgent.ACT_PAGE)
												 .setEnterTime(manager.resumeTime)
												 .setLeaveTime(manager.pauseTime);
        AnalyticsUtil.saveLongPref(context, "session_save_time", System.currentTimeMillis());
        manager.postEvent(context, event);
    }
}
