package com.dratavia.analytics;

import android.app.Application;
import android.content.Context;

import com.dratavia.AnalyticsUtil;
import com.dratavia.analytics.bean.InitData;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session$Event;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session$Event$Params;
import com.dratavia.analytics.util.DeviceHelper;
import com.dratavia.analytics.util.Logger;

import java.util.Map;

/**
 * 统计工具类
 * Capture user page analytics information and send it to your web server.
 * <p>
 * it is recommended to invoke {@link #onResume(Context)} method, {@link #onPause(Context)}
 * method, {@link #flush(Context context)} in the {@link android.app.Activity Activity.onResume()} , {@link android.app.Activity Activity.onPause()}
 * Method is called.
 * 一般在所有activity的{@link android.app.Activity Activity.onResume()} 和 {@link android.app.Activity Activity.onPause()}
 * 做事件上报
 */
public class MobclickAgent {

    public final static String TAG = "dratavia_analytics";
    /**
     * ACT_EVENT marks custom and first-start events, and ACT_PAGE marks a page stay timed between
     * a resume and the next pause. Both are written into the event's type field.
     */
    public static final int ACT_EVENT = 0x01;
    public static final int ACT_PAGE = 0x02;

    /**
     * 初始化函数，以应用自己的 InitData 作为统计的维度和设备信息
     *
     * @param app
     * @param initDatas
     */
    public static void initData(Application app, InitData initDatas) {
        SessionTracker.initData = initDatas;
    }

    /**
     * 统计Activity的生命周期
     * <p/>
     * <p> 调用统计Activity生命周期的函数，放在每个Activity的onResume函数的第一行代码
     *
     * @param context 当前的Activity.对FragmentActivity的context 需要传递其所在的Activity
     *                对象, 如果包含嵌套关系,请传递最外层的Activity
     *                对象.
     */
    public static void onResume(Context context) {
        Logger.logWarn(TAG, "onResume:" + context.getClass().getName());
        // This only queues a ResumeTask on the tracker's worker thread, where session rollover
        // happens later. With sync false, that task never tries an upload.
        SessionTracker.getInstance().scheduleResume(context, false);
    }

    /**
     * 统计Activity的生命周期
     * <p/>
     * <p> 调用统计Activity生命周期的函数，放在每个Activity的onResume函数的第一行代码
     *
     * @param context 当前的Activity.对FragmentActivity的context 需要传递其所在的Activity
     *                对象, 如果包含嵌套关系,请传递最外层的Activity
     *                对象.
     * @param sync    是否要立即上传日志
     */
    public static void onResume(Context context, boolean sync) {
        Logger.logWarn(TAG, "onResume:" + context.getClass().getName());
        // With sync true, ResumeTask may upload on the first resume of the process, or once the
        // upload interval has passed since the last upload.
        SessionTracker.getInstance().scheduleResume(context, sync);
    }


    /**
     * 统计Activity的生命周期
     * <p> 调用统计Activity生命周期的函数，放在每个Activity的onPause函数的第一行代码
     * <p/>
     *
     * @param context 当前的Activity.对FragmentActivity的context 需要传递其所在的Activity
     *                对象, 如果包含嵌套关系,请传递最外层的Activity
     *                对象.
     */
    public static void onPause(Context context) {
        Logger.logWarn(TAG, "onPause:" + context.getClass().getName());
        SessionTracker.getInstance().schedulePause(context);
    }

    /**
     * 统计Activity的生命周期
     * <p> 调用统计Activity生命周期的函数，放在每个Activity的onPause函数的第一行代码
     * <p/>
     *
     * @param context 当前的Activity.对FragmentActivity的context 需要传递其所在的Activity
     *                对象, 如果包含嵌套关系,请传递最外层的Activity
     *                对象.
     */
    public static void onPause(Context context, boolean sync) {
        Logger.logWarn(TAG, "onPause:" + context.getClass().getName() + " sync=" + sync);
        // sync is only logged here. The pause work is the same as in onPause(Context).
        SessionTracker.getInstance().schedulePause(context);
    }

    /**
     * @param context
     * @param eventName event ID
     * @brief 自定义事件监测
     */
    public static void onEvent(Context context, String eventName) {
        // One timestamp serves as both enter and leave time, so a custom event always has zero
        // duration.
        long currentTime = System.currentTimeMillis();
        Protocol$ProtoMessage$Session$Event event = new Protocol$ProtoMessage$Session$Event();
        event.setName(eventName)
                .setType(ACT_EVENT)
                .setNetType(AnalyticsUtil.getNetworkType(context))
                .setBrowsetype(AnalyticsUtil.getScreenOrientation(context))
                .setEnterTime(currentTime)
                .setLeaveTime(currentTime);
        Logger.logWarn(TAG, "onEvent name=" + eventName + " type=" + ACT_EVENT + " time=" + currentTime);
        SessionTracker.getInstance().postEvent(context, event);
    }

    /**
     * @param context
     * @param eventName event ID
     * @param map       自定义参数，其中Map中的Key表示为Params的Key，value表示Params的value
     * @brief 自定义事件监测
     */
    public static void onEvent(Context context, String eventName,
                               Map<String, String> map) {
        // A null or empty map drops the event entirely and nothing is posted, unlike the
        // two-argument overload.
        if (map == null || map.size() == 0)
            return;
        long currentTime = System.currentTimeMillis();
        int netType = AnalyticsUtil.getNetworkType(context);
        int browseType = AnalyticsUtil.getScreenOrientation(context);
        Protocol$ProtoMessage$Session$Event event = new Protocol$ProtoMessage$Session$Event();
        event.setName(eventName)
                .setType(ACT_EVENT)
                .setNetType(netType)
                .setBrowsetype(browseType)
                .setEnterTime(currentTime)
                .setLeaveTime(currentTime);
        // Each map entry becomes one Params key/value pair, added in the map's iteration order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Protocol$ProtoMessage$Session$Event$Params params = new Protocol$ProtoMessage$Session$Event$Params();
            params.setKey(entry.getKey());
            params.setVal(entry.getValue());
            event.addParams(params);
        }
        SessionTracker.getInstance().postEvent(context, event);
    }

    /**
     * <p> 调用该方法，程序会将缓存中的事件上传到服务器。
     * <p/>
     *
     * @param context 当前的Activity.对FragmentActivity的context 需要传递其所在的Activity
     *                对象, 如果包含嵌套关系,请传递最外层的Activity
     *                对象.
     */
    public static void flush(Context context) {
        Logger.logWarn(TAG, "flush:" + context.getClass().getName());
        // false is passed before queuing the flush because uploadIfNetworkAvailable uploads only
        // while the isReportLog preference reads false.
        AnalyticsUtil.setReportLogEnabled(context, false);
        SessionTracker.getInstance().scheduleFlush(context);
    }

    /**
     * City and province are copied into a session only when it is created or restored in
     * ResumeTask. A session already in memory keeps its old values.
     */
    public static void updateCity(Context context, String city) {
        DeviceHelper.setCity(context, city);
    }

    public static void updateProvince(Context context, String province) {
        DeviceHelper.setProvince(context, province);
    }

    public static void updatePtUid(Context context, String ptUId){
        DeviceHelper.setPtUId(context, ptUId);
        if (SessionTracker.protoMessage != null && SessionTracker.protoMessage.hasDimension())
            SessionTracker.protoMessage.getDimension().setPtUId(ptUId);
    }
}
