/*
 * Holds the arguments of a live plugin init request. When run, it registers the caller's callback
 * with LivePluginHelper, adds a background app-log extra to the builder if needed, then passes
 * everything to LiveReflectFacade.initLiveInPlugin along with the shared
 * LivePluginHelper.LiveInitCallback.INSTANCE.
 */
package com.bytedance.android.openliveplugin;

import android.app.Application;

import androidx.core.graphics.a_2;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.HashMap;

class LivePluginHelper$1 implements Runnable {
    final ILiveInitCallback liveInitCallback;

    final ILiveHostContextParam.Builder builder;

    final Application context;

    final String appId;

    final boolean runInLiveProcess;

    @Override
    public void run() {
        // The caller's callback is added as a listener rather than passed to init, because init
        // always receives the shared INSTANCE callback.
        LivePluginHelper.addInitListener(liveInitCallback);
        // The extra is added only when this flag is set; otherwise the builder reaches init
        // unchanged.
        if (LivePluginHelper.getStopAppLogOnEnterBackground()) {
            // Pass the background app-log setting to the plugin as a host init extra
            HashMap map = a_2.p("stop_applog_on_background", "1");
            builder.addHostInitExtra(map);
        }
        LiveReflectFacade.initLiveInPlugin(context, appId, builder, runInLiveProcess, LivePluginHelper.LiveInitCallback.INSTANCE);
    }

    public LivePluginHelper$1(ILiveInitCallback callback, ILiveHostContextParam.Builder builder, Application application, String appId, boolean runInLiveProcess) {
        this.liveInitCallback = callback;
        this.builder = builder;
        this.context = application;
        this.appId = appId;
        this.runInLiveProcess = runInLiveProcess;
    }
}
