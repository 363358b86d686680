package com.bytedance.android.openliveplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LivePluginInitTest {

    @Test
    public void initRegistersTheCallbackAndPassesTheBackgroundSetting() {
        final int[] finished = {0};
        ILiveInitCallback callback = () -> finished[0]++;
        ILiveHostContextParam.Builder builder = new ILiveHostContextParam.Builder();
        LivePluginHelper.stopAppLogOnEnterBackground = true;
        new LivePluginHelper$1(callback, builder, RuntimeEnvironment.getApplication(), "5001", false).run();
        assertEquals(1, finished[0]);
        assertEquals(Collections.singletonMap("stop_applog_on_background", "1"), builder.hostInitExtra);

        LivePluginHelper.stopAppLogOnEnterBackground = false;
        ILiveHostContextParam.Builder plain = new ILiveHostContextParam.Builder();
        new LivePluginHelper$1(() -> { }, plain, RuntimeEnvironment.getApplication(), "5001", true).run();
        assertTrue(plain.hostInitExtra.isEmpty());
        LivePluginHelper.initListeners.clear();
    }
}
