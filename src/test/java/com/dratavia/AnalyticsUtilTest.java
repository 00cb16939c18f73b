/*
 * Pins AnalyticsUtil's small helpers to fixed results under Robolectric: typed preference reads,
 * the int codes for network and orientation, the two MD5 forms, and InitData comparison. Between
 * calls, the network test swaps the shadowed ConnectivityManager's active network, so each
 * assertion sees only the state set just before it.
 */
package com.dratavia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dratavia.analytics.bean.InitData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getPrefReadsByTheDefaultsTypeOrReturnsTheDefault() {
        // getPref takes the stored type from its default: a long default reads the value saved by
        // saveLongPref, and a String default reads the string. An absent key returns the default
        // as given.
        AnalyticsUtil.saveLongPref(context, "long_key", 42L);
        AnalyticsUtil.saveStringPref(context, "string_key", "value");

        assertEquals(42L, AnalyticsUtil.getPref(context, "long_key", 0L));
        assertEquals("value", AnalyticsUtil.getPref(context, "string_key", ""));
        assertEquals(7L, AnalyticsUtil.getPref(context, "absent_key", 7L));
        assertEquals("fallback", AnalyticsUtil.getPref(context, "absent_key", "fallback"));
    }

    @Test
    public void networkTypeMapsWifiMobileAndNone() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Only these three results are pinned: WIFI is 3, MOBILE is 2, and no active network is 0.
        assertEquals(3, AnalyticsUtil.getNetworkType(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, AnalyticsUtil.getNetworkType(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, AnalyticsUtil.getNetworkType(context));
    }

    @Test
    public void screenOrientationMapsPortraitAndLandscape() {
        // Changing qualifiers changes the application's configuration, so the same context reports
        // portrait as 2 and landscape as 1.
        RuntimeEnvironment.setQualifiers("port");
        assertEquals(2, AnalyticsUtil.getScreenOrientation(context));
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(1, AnalyticsUtil.getScreenOrientation(context));
    }

    @Test
    public void md5DigestsMatchKnownValues() throws Exception {
        // Both helpers digest the same input. The hex form is the standard MD5 of abc, and
        // md5Signed's string is pinned only as that helper's fixed output.
        assertEquals("-112180-10460-4679-80-42-1066312540-31127114", AnalyticsUtil.md5Signed("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", new AnalyticsUtil("abc").md5Hex());
    }

    @Test
    public void initDataComparesByItsFields() {
        InitData a = new InitData();
        InitData b = new InitData();
        assertEquals(0, a.compareTo(b));
        // With a as the receiver, a different devinfo field or a different dimen field each makes
        // compareTo return 1 instead of 0.
        b.devinfo.imei = "358240051111110";
        assertEquals(1, a.compareTo(b));
        b = new InitData();
        b.dimen.channel_no = "other";
        assertEquals(1, a.compareTo(b));
    }
}
