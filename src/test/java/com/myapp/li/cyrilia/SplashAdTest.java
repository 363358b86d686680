/*
 * Robolectric test of the splash ad path, run with the server and waitFor from BidServerTestBase.
 * It stores consent so no dialog shows, then waits for a splash view in splash_layout whose
 * description names the position id. It checks that no activity starts while the ad shows and
 * waits for the impression tracking request. A click on the ad's first child then finishes the
 * activity and starts MainActivity.
 */
package com.myapp.li.cyrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;

import com.jalnotra.ad.BidServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends BidServerTestBase {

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
        // The server records each tracking request; the impression for this position id may arrive
        // after the view does, so the test waits for it.
        waitFor(() -> server.tracks.contains("posid=" + posId + "&ev=imp&src=tt"));

        splash.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
