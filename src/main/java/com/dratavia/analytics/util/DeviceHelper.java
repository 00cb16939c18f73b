/*
 * Gathers app metadata, device descriptors and stored identifiers into a fresh InitData, and
 * caches three user-scoped strings (a user id, province and city) in static fields backed by the
 * "analytics_pref" SharedPreferences file. createInitData reads manifest meta-data, build and
 * display values, telephony and Wi-Fi identifiers, and a UUID saved in preferences on first use.
 * It also obtains a cid that is read from a file on external storage or, when that is empty,
 * derived from imei+mac+androidid and written there. The getters load a cached value lazily when
 * it is empty. The setters write preferences only through saveIfChanged, and setPtUId also patches
 * SessionTracker.initData so the live payload carries the new id.
 */
package com.dratavia.analytics.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dratavia.AnalyticsUtil;
import com.dratavia.analytics.SessionTracker;
import com.dratavia.analytics.bean.InitData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * 设备信息 <br>
 *
 */
public class DeviceHelper {

    /**
     * Static caches shared by the synchronized getters and setters; an empty or null value makes
     * the matching getter reread preferences.
     */
    private static String ptUId, province, city;

    /**
     * Prefers a "versionName" meta-data entry over the package's declared versionName. A null
     * context, a null or empty versionName, or any exception gives "".
     */
    private static String getAppVersion(Context context) {
        String versionName = "";

        if (context == null) {
            return versionName;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Example: meta-data versionName=2.1 returns "2.1" even if the package declares 2.0.
            if (info.metaData != null && info.metaData.containsKey("versionName"))
                return info.metaData.get("versionName").toString();

            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                versionName = "";
            }
        } catch (Exception e) {
            // Logger prints only when Logger.debug is true, so by default this failure is silent
            // and "" is returned.
            Logger.logException("UmsAgent", "Exception", e);
        }
        return versionName;
    } // 在AndroidManifest.xml获取versionName

    /**
     * Reads the "DRATAVIA_CHANNEL" meta-data value. Any failure, including a missing entry, yields
     * "".
     */
    private static String getChannel(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return appInfo.metaData.get("DRATAVIA_CHANNEL").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    } // 渠道

    /**
     * Reads the "DRATAVIA_APPKEY" meta-data value. Any failure, including a missing entry, yields "".
     */
    private static String getAppKey(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return appInfo.metaData.get("DRATAVIA_APPKEY").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    } // 应用appkey

    /**
     * Returns the runtime class name of the context, such as the fully qualified name of an
     * Activity subclass, or "" for null.
     */
    public static String getContextClassName(Context context) {
        if (context == null)
            return "";
        return context.getClass().getName();
    }

    /**
     * Unlike the private helpers, this dereferences context directly for system services and
     * resources, so it needs a non-null context. Nothing here catches exceptions thrown by the
     * Wi-Fi, telephony or settings calls.
     */
    public static InitData createInitData(Context context) {
        InitData initData = new InitData();
        /** dimension **/
        initData.version = 1;
        initData.devicetype = 1;
        initData.dimen.app_key = getAppKey(context);
        initData.dimen.app_version = getAppVersion(context);
        initData.dimen.channel_no = getChannel(context);
        initData.dimen.mobiles = "";
        // Taken from the cached/preference value; a later setPtUId reaches the instance held in
        // SessionTracker.initData, not ones built earlier elsewhere.
        initData.dimen.pt_u_id = getPtUId(context);
        initData.dimen.u_id = "";

        /** device info **/

        initData.devinfo.vendor = "";
        initData.devinfo.sys_type = 1;
        initData.devinfo.sys_version = String.valueOf(Build.VERSION.RELEASE);
        initData.devinfo.subtype = Build.MODEL;


        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // A null MAC becomes "", so InitData.DeviceInfo.compareTo can call equals on every field.
        initData.devinfo.mac = info.getMacAddress() == null ? "" : info.getMacAddress();
        if (initData.devinfo.mac == null) {
            initData.devinfo.mac = "";
        }

        // Height comes first, e.g. "1920*1080" for a 1080-wide, 1920-tall display.
        initData.devinfo.screen = String.valueOf(
                context.getResources().getDisplayMetrics().heightPixels)
                + "*"
                + String.valueOf(context.getResources().getDisplayMetrics().widthPixels);

        /*****获取IMEI号******/
        TelephonyManager phone = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId can return null, e.g. on devices without telephony; the next check maps that
        // to "".
        initData.devinfo.imei = phone.getDeviceId();
        if (initData.devinfo.imei == null) {
            initData.devinfo.imei = "";
        }

        /*******获取IMSI号*/
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        initData.devinfo.imsi = telephonyManager.getSubscriberId() == null ? ""
                : telephonyManager.getSubscriberId();
        if (initData.devinfo.imsi == null) {
            initData.devinfo.imsi = "";
        }

        /******生产UUID******/
        String uuid = (String) AnalyticsUtil.getPref(context, "dratavia_tj_uuid", "");
        // The UUID is generated once and persisted, so it stays the same across calls until that
        // preference is cleared.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            AnalyticsUtil.saveStringPref(context, "dratavia_tj_uuid", uuid);
        }

        initData.dimen.uuid = uuid;

        /******生成ANDROID_ID******/
        initData.dimen.androidid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        /******生成P_C_ID******/
        String ptCid = getOrStoreCid(initData.devinfo.imei + initData.devinfo.mac
                + initData.dimen.androidid);

        // The cid seed is the plain concatenation imei+mac+androidid. Empty parts simply shorten
        // it, and a null androidid is rendered as "null" by string concatenation.
        initData.dimen.pt_cid = ptCid;
        return initData;
    }

    /**
     * Uses a double-checked read. A first file read runs without locking; a second runs under the
     * class lock, so concurrent callers do not each generate and write a cid. The guid is used
     * only when no stored cid exists; a non-empty file's content is returned as is, even if the
     * device identifiers have changed.
     */
    private static String getOrStoreCid(String guid) {
        String cid;
        /**首先先从系统文件读取**/
        cid = readSystemIdFile();
        if (TextUtils.isEmpty(cid)) {
            synchronized (DeviceHelper.class) {
                cid = readSystemIdFile();
                if (TextUtils.isEmpty(cid)) {
                    // The new cid is AnalyticsUtil's md5Hex result for the guid.
                    cid = new AnalyticsUtil(guid).md5Hex();

                    File sdDir = new File(Environment.getExternalStorageDirectory() + "/pt_system");
                    if (!sdDir.exists()) {// 目录不存在就创建目录
                        sdDir.mkdirs();
                    }

                    File sysFile = new File(sdDir, "pt_sys2.txt");

                    if (!sysFile.exists()) {
                        try {
                            sysFile.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream fos = null;

                    try {

                        // append=false replaces the file's content with only this cid. A write
                        // failure is only printed; the computed cid is still returned, and the
                        // next call finds the file empty and computes it again.
                        fos = new FileOutputStream(sysFile, false);

                        fos.write(cid.getBytes());
                        fos.flush();

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return cid;
    }

    /**
     * Joins all lines with the line breaks dropped. A missing or unreadable file is caught and
     * yields "", which getOrStoreCid treats as no stored cid.
     */
    private static String readSystemIdFile() {
        File sdDir = new File(Environment.getExternalStorageDirectory() + "/pt_system");

        File sysFile = new File(sdDir, "pt_sys2.txt");

        InputStreamReader isr = null;
        BufferedReader br = null;
        String temp = null;
        StringBuffer sb = new StringBuffer();
        try {
            isr = new InputStreamReader(new FileInputStream(sysFile));
            br = new BufferedReader(isr);
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * A null context gives "" without touching the cache. An empty cache triggers a preference
     * read that is stored even when it is "", so an unset city is reread on every call.
     */
    public static synchronized String getCity(Context context) {
        if (context == null)
            return "";
        if (TextUtils.isEmpty(city))
            return city = context.getSharedPreferences("analytics_pref",
                    Context.MODE_PRIVATE).getString("analytics_city", "");
        return city;
    }

    /**
     * The cache changes only when saveIfChanged reports a write; with a null context nothing is
     * saved or cached.
     */
    public static synchronized void setCity(Context context, String city) {
        if (saveIfChanged(context, city, DeviceHelper.city, "analytics_city"))
            DeviceHelper.city = city;
    }

    public static synchronized String getProvince(Context context) {
        if (context == null)
            return "";
        if (TextUtils.isEmpty(province))
            return province = context.getSharedPreferences("analytics_pref",
                    Context.MODE_PRIVATE).getString("analytics_province", "");
        return province;
    }

    public static synchronized void setProvince(Context context, String province) {
        if (saveIfChanged(context, province, DeviceHelper.province, "analytics_province"))
            DeviceHelper.province = province;
    }

    /**
     * Same lazy pattern as getCity, under the "analytics_abc" key.
     */
    private static synchronized String getPtUId(Context context) {
        if (context == null)
            return "";
        if (TextUtils.isEmpty(ptUId))
            return ptUId = context.getSharedPreferences("analytics_pref",
                    Context.MODE_PRIVATE).getString("analytics_abc", "");
        return ptUId;
    }

    public static synchronized void setPtUId(Context context, String ptUId) {
        if (saveIfChanged(context, ptUId, DeviceHelper.ptUId, "analytics_abc")) {
            DeviceHelper.ptUId = ptUId;
            // Pushes the new id into the current session payload, if one exists, so it reports the
            // id without being rebuilt.
            if (SessionTracker.initData != null && SessionTracker.initData.dimen != null)
                SessionTracker.initData.dimen.pt_u_id = DeviceHelper.ptUId;
        }
    }

    /**
     * Writes when the old value is empty or differs from the new one, committing synchronously.
     * Example: old "" and new "" still writes and returns true, while old "Beijing" and new
     * "Beijing" returns false. A null new value with a non-empty old value also writes, since
     * equals(null) is false.
     */
    private static boolean saveIfChanged(Context context, String val, String oldVal,
            String key) {
        boolean changed = false;
        if (context != null
                && (TextUtils.isEmpty(oldVal) || !oldVal.equals(val))) {
            context.getSharedPreferences("analytics_pref", Context.MODE_PRIVATE).edit()
                    .putString(key, val).commit();
            changed = true;
        }
        return changed;
    }

}
