// Stand-in for the KD ad SDK's thread helper: runs work on the main thread.
package com.ellaza.ads.base.task;

import android.os.Handler;
import android.os.Looper;

public class ThreadExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
