/*
 * Checks that createInitData takes app key, channel and version from the test app's manifest and
 * keeps its identifiers across calls. The uuid repeats, and pt_cid matches the contents of
 * pt_system/pt_sys2.txt on external storage after the first call.
 */
package com.dratavia.analytics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import com.dratavia.analytics.bean.InitData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void snapshotComesFromManifestAndKeepsItsIds() throws Exception {
        InitData first = DeviceHelper.createInitData(context);
        assertEquals("example-app-key", first.dimen.app_key);
        assertEquals("example-channel", first.dimen.channel_no);
        assertEquals("1.0.2", first.dimen.app_version);
        assertFalse(first.dimen.uuid.isEmpty());
        File cidFile = new File(Environment.getExternalStorageDirectory(), "pt_system/pt_sys2.txt");
        assertEquals(first.dimen.pt_cid, new String(Files.readAllBytes(cidFile.toPath()), StandardCharsets.UTF_8));

        // Overwriting the file shows that a later call takes pt_cid from it rather than making a
        // new one.
        Files.write(cidFile.toPath(), "stored-cid".getBytes(StandardCharsets.UTF_8));
        InitData second = DeviceHelper.createInitData(context);
        assertEquals(first.dimen.uuid, second.dimen.uuid);
        assertEquals("stored-cid", second.dimen.pt_cid);
    }
}
