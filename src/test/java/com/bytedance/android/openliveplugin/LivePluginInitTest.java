/*
 * Checks that LivePluginHelper.init posts its work to the main looper rather than running it at
 * once, calls each completion callback exactly once, and writes the stop-applog-on-background
 * setting into the builder's host init extras only while that setting is on.
 */
package com.bytedance.android.openliveplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.live.base.api.ILiveHostContextParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LivePluginInitTest {

    @Test
    public void initRunsLaterTellsEachCallbackOnceAndPassesTheBackgroundSetting() {
        // One counter per init call, so a callback run twice or for the wrong call shows up.
        final int[] finished = {0, 0};
        ILiveHostContextParam.Builder builder = new ILiveHostContextParam.Builder();
        LivePluginHelper.setStopAppLogOnEnterBackground(true);
        LivePluginHelper.init(RuntimeEnvironment.getApplication(), "5001", builder, false, () -> finished[0]++);
        // Nothing has completed before the looper runs, so the work was only posted.
        assertEquals(0, finished[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished[0]);
        // With the setting on, the extras hold the flag as the string 1.
        assertEquals(Collections.singletonMap("stop_applog_on_background", "1"), builder.hostInitExtra);

        LivePluginHelper.setStopAppLogOnEnterBackground(false);
        ILiveHostContextParam.Builder plain = new ILiveHostContextParam.Builder();
        LivePluginHelper.init(RuntimeEnvironment.getApplication(), "5001", plain, true, () -> finished[1]++);
        shadowOf(Looper.getMainLooper()).idle();
        // The second idle must not run the first callback again.
        assertEquals(1, finished[0]);
        assertEquals(1, finished[1]);
        // With the setting off, no extra is added at all.
        assertTrue(plain.hostInitExtra.isEmpty());
    }
}
