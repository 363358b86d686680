/*
 * Tests two AdHelper routines directly under Robolectric, without the bid server. One is the daily
 * cleaning of the download cache, driven by a lastCleanTime stamp in the adview_device
 * preferences. The other is the OAID placed in a bid request, read from global settings only while
 * the privacy config allows it. OuterValueTable.config is a shared static, so the OAID test
 * restores it in a finally block.
 */
package com.jalnotra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.jalnotra.open.AdViewPrivacyConfig;
import com.jalnotra.utils.AdConstants;
import com.jalnotra.utils.OuterValueTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SdkHelpersTest {
    /**
     * The Robolectric application is the context for every call; preferences and settings written
     * through it belong to this test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cacheIsCleanedOnceADay() throws Exception {
        // A file made after a first call survives a second call right away, so two calls close
        // together do not clean.
        AdHelper.initDownloadPath(context);
        File video = new File(AdConstants.DOWNLOAD_VIDEO_PATH, "old.mp4");
        assertTrue(video.createNewFile());
        AdHelper.initDownloadPath(context);
        assertTrue(video.exists());

        // Back-dating lastCleanTime by two CLEAN_INTERVALs makes the next call clean: the file is
        // gone, the directory remains, and the stamp is renewed to within a minute of now.
        SharedPreferences prefs = context.getSharedPreferences("adview_device", Context.MODE_PRIVATE);
        prefs.edit().putLong("lastCleanTime", System.currentTimeMillis() - 2 * AdHelper.CLEAN_INTERVAL).commit();
        AdHelper.initDownloadPath(context);
        assertFalse(video.exists());
        assertTrue(new File(AdConstants.DOWNLOAD_VIDEO_PATH).isDirectory());
        assertTrue(System.currentTimeMillis() - prefs.getLong("lastCleanTime", 0) < 60_000);
    }

    @Test
    public void bidRequestCarriesTheDeviceOaidWhenAllowed() {
        // Saved so the static config is put back even when an assert fails.
        AdViewPrivacyConfig saved = OuterValueTable.config;
        try {
            // With OAID use allowed, the value in the pps_oaid setting goes into the request and
            // is also cached under e-oaid in sp_dev_info.
            Settings.Global.putString(context.getContentResolver(), "pps_oaid", "hw-oaid");
            OuterValueTable.config = new AdViewPrivacyConfig.Builder().isCanUseOAID(true).build();
            assertEquals("hw-oaid", AdHelper.initCommonApplyBean(context, "app", "pos", 1, AdHelper.ROUTE_BID).oaid);
            assertEquals("hw-oaid", context.getSharedPreferences("sp_dev_info", Context.MODE_PRIVATE).getString("e-oaid", null));

            // an Honor device answers from its own setting
            PackageInfo honor = new PackageInfo();
            // Installing a package named com.hihonor.id makes the lookup use the oaid setting,
            // which then wins over pps_oaid.
            honor.packageName = "com.hihonor.id";
            shadowOf(context.getPackageManager()).installPackage(honor);
            Settings.Global.putString(context.getContentResolver(), "oaid", "honor-oaid");
            assertEquals("honor-oaid", AdHelper.initCommonApplyBean(context, "app", "pos", 1, AdHelper.ROUTE_BID).oaid);

            // With OAID use turned off the request carries no oaid, even though both settings and
            // the e-oaid cache still hold one.
            OuterValueTable.config = new AdViewPrivacyConfig.Builder().isCanUseOAID(false).build();
            assertNull(AdHelper.initCommonApplyBean(context, "app", "pos", 1, AdHelper.ROUTE_BID).oaid);
        } finally {
            OuterValueTable.config = saved;
        }
    }
}
