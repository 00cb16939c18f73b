/*
 * Holds the process-wide analytics state and one worker thread on which each scheduled resume,
 * pause, event and flush task runs in posting order. Events are appended to the current session,
 * the session is put into the shared message by id, and the whole message is saved under
 * messageName. An upload clears the session's events and the message's sessions and picks a new
 * file name. Session id and times are kept in preferences so that a later resume can rebuild or
 * replace the session.
 */
package com.dratavia.analytics;

import static com.dratavia.analytics.MobclickAgent.TAG;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.dratavia.AnalyticsUtil;
import com.dratavia.analytics.bean.InitData;
import com.dratavia.analytics.bean.Protocol$ProtoMessage;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session$Event;
import com.dratavia.analytics.util.DeviceHelper;
import com.dratavia.analytics.util.Logger;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SessionTracker {

    private static SessionTracker instance = null;

    private Handler handler = null;

    public static InitData initData = null;
    static Protocol$ProtoMessage protoMessage = null;
    static Protocol$ProtoMessage$Session session = null;

    static boolean firstStarted = true;
    static long lastUploadTime = 0;
    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms.
     */
    static long uploadInterval = 12 * 60 * 60 * 1000;//12个，每半天上传一次数据

    static String messageName = "";

    static long messageCounter = 1000;

    /**
     * ResumeTask writes these fields and PauseTask reads them. They describe a single open page,
     * so each pause pairs with the most recent resume that ran before it.
     */
    long resumeTime = 0;
    long pauseTime = 0;
    String activityName;

    /**
     * The pattern runs from year to milliseconds, so two generated names are equal only if they
     * are made in the same millisecond.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMddHHmmss_SSS");

    private HandlerThread workThread = null;

    /**
     * The thread is started before its looper is taken, so the Handler is bound to that thread and
     * runs posted tasks one at a time in order.
     */
    private SessionTracker() {
        Logger.logWarn(TAG, "MobclickAgentUtils constructor");
        workThread = new HandlerThread("AnalyticsAgent");
        workThread.start();
        handler = new Handler(workThread.getLooper());
    }

    public static SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    public void scheduleResume(Context ctx, boolean isSync) {
        handler.post(new ResumeTask(this, ctx, isSync));
    }

    public void schedulePause(Context ctx) {
        Logger.logWarn(TAG, "onPostPause activityName=" + activityName);
        handler.post(new PauseTask(this, ctx));
    }

    public void postEvent(Context ctx, Protocol$ProtoMessage$Session$Event event) {
        handler.post(new EventTask(this, ctx, event));
    }

    /**
     * Does nothing until ResumeTask has set both session and protoMessage, so an event reaching
     * doEvent before the first resume is dropped.
     */
    void doEvent(Context ctx, Protocol$ProtoMessage$Session$Event event) {
        Logger.logWarn(TAG, "doEvent activityName=" + activityName);
        if (ctx == null || event == null) {
            return;
        }
        try {
            if (session == null || protoMessage == null)
                return;
            session.addEvent(event);
            // Matching is by session id. After an upload has cleared the message's sessions, the
            // lookup returns -1 and the session, now holding only events added since, is appended
            // again.
            int index = findSessionIndex(protoMessage, session);
            if (index < 0) {
                protoMessage.addSession(session);
            } else {
                protoMessage.setSession(index, session);
            }
            if (TextUtils.isEmpty(messageName)) {
                messageName = generateMessageName();
            }
            Logger.logWarn(TAG, "doEvent session_id=" + session.getSessionId());
            Logger.logWarn(TAG, "doEvent save protoMsg to [ " + messageName + " ] ");
            AnalyticsUtil.saveSessionToFile(ctx, messageName, protoMessage);
        } catch (Exception e) {
            Logger.logError(TAG, "doEvent Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Uploads only when the active network is available and connected and the stored isReportLog
     * flag is false. A successful upload sets the flag to true, so later calls skip until it is
     * cleared again.
     */
    void uploadIfNetworkAvailable(Context ctx) {
        boolean netAvailable = false;
        ConnectivityManager connMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (connMgr == null || networkInfo == null || !networkInfo.isAvailable()
                || !networkInfo.isConnected()) {
            netAvailable = false;
        } else {
            netAvailable = true;
        }
        SharedPreferences prefs = ctx.getSharedPreferences(
                "dratavia_analytics", Context.MODE_PRIVATE);
        boolean reportLog = prefs.getBoolean("isReportLog", false);
        Logger.logWarn(TAG,
                "flush netAvailable: " + netAvailable + " isReport: " + reportLog);
        if (netAvailable && reportLog == false) {
            try {
                uploadMessage(ctx);
                AnalyticsUtil.setReportLogEnabled(ctx, true);
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                //上传完成后要更新上传时间
                lastUploadTime = System.currentTimeMillis();
                // These resets run in finally, so even a failed upload clears the pending events
                // and sessions and switches to a new messageName.
                if (session != null)
                    session.clearEvent();
                if (protoMessage != null)
                    protoMessage.clearSession();
                messageName = generateMessageName();
            }
        }
    }

    public void scheduleFlush(Context context) {
        handler.post(new FlushTask(this, context));
    }

    static String generateMessageName() {
        long time = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("pt_message_");
        sb.append(dateFormat.format(new Date(time)));
        return sb.toString();
    }

    void uploadMessage(Context context) {
        Logger.logWarn(TAG, "uploadMessage enter... ");
        AnalyticsUtil.uploadEventInfo(context);
        Logger.logWarn(TAG, "uploadMessage leave... \n");
    }

    /**
     * The id comes from md5Signed over channel, app version, IMEI, MAC, subtype and current time,
     * so sessions on one device differ by creation time. If the algorithm is missing, the id stays
     * "unknow". The id, time and save time are persisted for ResumeTask.
     */
    Protocol$ProtoMessage$Session createNewSession(Context ctx) {
        Protocol$ProtoMessage$Session session;
        long time = System.currentTimeMillis();
        if (initData == null)
            initData = DeviceHelper.createInitData(ctx);
        StringBuffer sb = new StringBuffer(128);
        sb.append(initData.dimen.channel_no).append(initData.dimen.app_version)
                .append(initData.devinfo.imei).append(initData.devinfo.mac)
                .append(initData.devinfo.subtype).append(String.valueOf(time));
        // 由设备信息和时间计算出的session ID
        String encodeID = "unknow";
        try {
            encodeID = AnalyticsUtil.md5Signed(sb.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        session = new Protocol$ProtoMessage$Session();
        session.setSessionId(encodeID).setTime(time);
        session.setCity(DeviceHelper.getCity(ctx));
        session.setProvince(DeviceHelper.getProvince(ctx));

        AnalyticsUtil.saveLongPref(ctx, "session_save_time", time);
        Logger.logInfo(TAG, "createNewSession, id=" + session.getSessionId());
        AnalyticsUtil.saveStringPref(ctx, "sessionId", session.getSessionId());
        AnalyticsUtil.saveLongPref(ctx, "sessionTime", session.getTime());
        return session;
    }


    /**
     * Linear scan by session id. It returns -1 for null arguments, a null id or no match.
     */
    private static int findSessionIndex(Protocol$ProtoMessage proto,
                                        Protocol$ProtoMessage$Session target) {
        if (proto == null || target == null)
            return -1;
        String id = target.getSessionId();
        int count = proto.getSessionCount();
        for (int i = 0; i < count; i++) {
            Protocol$ProtoMessage$Session temp = proto.getSession(i);
            if (temp != null && id != null && id.equals(temp.getSessionId()))
                return i;
        }
        return -1;
    }
}
