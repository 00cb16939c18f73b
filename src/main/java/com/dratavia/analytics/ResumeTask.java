/*
 * Runs on the tracker's worker thread for each resume. It records the resume time and page name
 * that the next PauseTask reads, then either starts a new session or keeps the current one,
 * rebuilding it from preferences when only the saved id remains. It then builds the shared message
 * once per process and records a first-start event on the first resume. An upload is tried when
 * sync is set and either this is the first start or the upload interval has passed.
 */
package com.dratavia.analytics;

import static com.dratavia.analytics.MobclickAgent.TAG;

import android.content.Context;
import android.text.TextUtils;

import com.dratavia.AnalyticsUtil;
import com.dratavia.analytics.bean.InitData;
import com.dratavia.analytics.bean.Protocol$ProtoMessage;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$DeviceInfo;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Dimension;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session$Event;
import com.dratavia.analytics.util.DeviceHelper;
import com.dratavia.analytics.util.Logger;

final class ResumeTask implements Runnable {

    private final Context context;
    private final boolean sync;
    private SessionTracker manager;

    ResumeTask(SessionTracker manager, Context ctx, boolean sync) {
        this.manager = manager;
        this.context = ctx;
        this.sync = sync;
    }

    @Override
    public void run() {
        Logger.logWarn(TAG, "onPostResume firstStated=" + SessionTracker.firstStarted);
        //会话维护
        Logger.logWarn(TAG, "postonResume enter");

        // PauseTask reads these two fields. Both tasks run on the same single worker thread in
        // posting order, so a pause sees the values from the resume posted before it.
        manager.resumeTime = System.currentTimeMillis();
        manager.activityName = DeviceHelper.getContextClassName(context);

        // PauseTask and createNewSession write session_save_time, and a missing value reads as 0,
        // so a first run always makes a new session. If the pause was saved at T, a resume at T+20
        // s reuses the session, while one at T+31 s exceeds 30,000 ms and starts a new one.
        long saveTime = (Long) AnalyticsUtil.getPref(context, "session_save_time", 0L);
        if (System.currentTimeMillis() - saveTime > 30 * 1000) {
            SessionTracker.session = manager.createNewSession(context);
        } else {
            // Within the 30-second window an in-memory session is kept unchanged. When the static
            // session is still null, as in a fresh process, it is rebuilt from the stored id and
            // time.
            if (SessionTracker.session == null) {
                String sessionID = (String) AnalyticsUtil.getPref(context, "sessionId", "");
                // An empty stored id means no session id was saved, so a new session is created
                // instead.
                if (!TextUtils.isEmpty(sessionID)) {
                    long sessionTime = (Long) AnalyticsUtil.getPref(context, "sessionTime", 0L);
                    SessionTracker.session = new Protocol$ProtoMessage$Session();
                    SessionTracker.session.setSessionId(sessionID).setTime(sessionTime);
                    SessionTracker.session.setCity(DeviceHelper.getCity(context));
                    SessionTracker.session.setProvince(DeviceHelper.getProvince(context));
                } else {
                    SessionTracker.session = manager.createNewSession(context);
                }
            }
        }

        if (SessionTracker.protoMessage == null) {
            // The message is built once per process, since protoMessage is cleared but never set
            // back to null. initData is still null when the session was restored rather than
            // created, so the snapshot is taken here as createNewSession does.
            if (SessionTracker.initData == null)
                SessionTracker.initData = DeviceHelper.createInitData(context);
            // messageCounter starts at 1000 and the post-increment passes the current value, so
            // the first message id is "1000" and the counter becomes 1001.
            SessionTracker.protoMessage = createNewProtoMsg(SessionTracker.session, String.valueOf(SessionTracker.messageCounter++), SessionTracker.initData);
            SessionTracker.messageName = SessionTracker.generateMessageName();
        }

        // firstStarted is static and cleared at the end of this branch, so only the first resume
        // in a process records the first-start event.
        if (SessionTracker.firstStarted) {
            String name = "dratavia_first_start_event";
            long time = System.currentTimeMillis();
            Protocol$ProtoMessage$Session$Event event = new Protocol$ProtoMessage$Session$Event();
            event.setName(name)
                    .setType(MobclickAgent.ACT_EVENT)
                    .setNetType(AnalyticsUtil.getNetworkType(context))
                    .setBrowsetype(AnalyticsUtil.getScreenOrientation(context))
                    .setEnterTime(time)
                    .setLeaveTime(time);

            Logger.logWarn(TAG, "FirstStartedEvent name=" + name + " type=" + MobclickAgent.ACT_EVENT + " time=" + time);
            // Calling doEvent directly, rather than posting it, records the event within this task
            // before the upload below runs.
            manager.doEvent(context, event);

            if (sync) {
                // uploadIfNetworkAvailable skips the upload unless the stored isReportLog value is
                // false, so the flag is cleared first.
                AnalyticsUtil.setReportLogEnabled(context, false);
                manager.uploadIfNetworkAvailable(context);
            }
            SessionTracker.firstStarted = false;
        } else {
            // Later resumes upload only when sync is set and more than uploadInterval has passed
            // since lastUploadTime. After an upload at time T, the next eligible resume comes
            // after T + 43,200,000 ms. Since lastUploadTime starts at 0, the first check passes.
            if (System.currentTimeMillis() > SessionTracker.lastUploadTime + SessionTracker.uploadInterval && sync) {
                AnalyticsUtil.setReportLogEnabled(context, false);
                manager.uploadIfNetworkAvailable(context);
            }
        }
        Logger.logWarn(TAG, "postonResume leave " + manager.resumeTime + " name:" + manager.activityName + " this:" + manager);
    }

    /**
     * With InitData, the message gets dimension fields plus a creation time, device fields,
     * version and device type, and the session is attached if present. With null data only the id
     * is set and no session is attached; doEvent adds it later.
     */
    private Protocol$ProtoMessage createNewProtoMsg(Protocol$ProtoMessage$Session session, String id, InitData data) {
        Protocol$ProtoMessage message;
        if (data == null) {
            message = new Protocol$ProtoMessage().setId(id);
        } else {
            Protocol$ProtoMessage$Dimension dimension = new Protocol$ProtoMessage$Dimension()
                    .setAppKey(data.dimen.app_key)
                    .setAppVersion(data.dimen.app_version)
                    .setChannelNo(data.dimen.channel_no)
                    .setMobiles(data.dimen.mobiles)
                    .setPtUId(data.dimen.pt_u_id)
                    .setPtToken(data.dimen.pt_token)
                    .setUId(data.dimen.u_id)
                    .setUuid(data.dimen.uuid)
                    .setAndroidid(data.dimen.androidid)
                    .setPtcid(data.dimen.pt_cid)
                    .setCTime(System.currentTimeMillis());
            Protocol$ProtoMessage$DeviceInfo device = new Protocol$ProtoMessage$DeviceInfo().setSysType(data.devinfo.sys_type)
                    .setSysVersion(data.devinfo.sys_version)
                    .setVendor(data.devinfo.vendor)
                    .setSubtype(data.devinfo.subtype)
                    .setMac(data.devinfo.mac)
                    .setImsi(data.devinfo.imsi)
                    .setScreen(data.devinfo.screen)
                    .setImei(data.devinfo.imei);
            message = new Protocol$ProtoMessage()
                    .setId(id)
                    .setVersion(data.version)
                    .setDevicetype(data.devicetype)
                    .setDimension(dimension)
                    .setDevice(device);
            if (session != null) {
                message.addSession(session);
            }
            Logger.logWarn(TAG, "createNewProtoMsg messageId=" + id);
        }
        return message;
    }
}
