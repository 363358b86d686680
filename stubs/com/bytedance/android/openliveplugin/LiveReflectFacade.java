// Stand-in for ByteDance's live-plugin loader: the plugin is not loaded here; it reports the
// plugin as started through the callback it is given.
package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;

public class LiveReflectFacade {

    public static void initLiveInPlugin(Application application, String appId, ILiveHostContextParam.Builder builder,
                                        boolean runInLiveProcess, LivePluginHelper.LiveInitCallback callback) {
        callback.onLiveInitFinish();
    }
}
