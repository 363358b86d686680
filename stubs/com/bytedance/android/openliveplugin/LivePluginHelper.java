// Stand-in for ByteDance's live-plugin helper: its init posts the deferred init task
// (LivePluginHelper$1) to run later; it keeps the init listeners and tells each one once, when the
// plugin reports that it has started.
package com.bytedance.android.openliveplugin;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LivePluginHelper {
    static final List<ILiveInitCallback> initListeners = new CopyOnWriteArrayList<>();
    static boolean stopAppLogOnEnterBackground;

    public static void init(Application application, String appId, ILiveHostContextParam.Builder builder,
                            boolean runInLiveProcess, ILiveInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                new LivePluginHelper$1(callback, builder, application, appId, runInLiveProcess));
    }

    public static void addInitListener(ILiveInitCallback callback) {
        if (callback != null) {
            initListeners.add(callback);
        }
    }

    public static void setStopAppLogOnEnterBackground(boolean stop) {
        stopAppLogOnEnterBackground = stop;
    }

    public static boolean getStopAppLogOnEnterBackground() {
        return stopAppLogOnEnterBackground;
    }

    public static class LiveInitCallback implements ILiveInitCallback {
        public static final LiveInitCallback INSTANCE = new LiveInitCallback();

        @Override
        public void onLiveInitFinish() {
            for (ILiveInitCallback callback : initListeners) {
                initListeners.remove(callback);
                callback.onLiveInitFinish();
            }
        }
    }
}
