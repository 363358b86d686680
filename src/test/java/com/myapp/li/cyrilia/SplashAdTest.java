package com.myapp.li.cyrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.jalnotra.utils.AdUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import adserver.BidServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    static BidServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BidServer(0);
        System.setProperty(AdUtils.BID_ADDR_KEY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AdUtils.BID_ADDR_KEY);
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void splashAdShownThenMainActivity() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).commit();
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        ViewGroup layout = activity.findViewById(R.id.splash_layout);
        waitFor(() -> layout.getChildCount() > 0);
        String posId = activity.getString(R.string.splash_pos_id);
        ViewGroup splash = (ViewGroup) layout.getChildAt(0);
        assertEquals("CSJ splash " + posId, splash.getContentDescription());
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> server.tracks.contains("posid=" + posId + "&ev=imp&src=tt"));

        splash.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
