// Stand-in for the GDT (Tencent) SDK's entry point: records the app id and reports a start at once.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        if (listener == null) return;
        if (appId == null || appId.isEmpty()) listener.onStartFailed(new IllegalStateException("no app id"));
        else listener.onStartSuccess();
    }
}
