/*
 * Starts one background HandlerThread on the first getHandler call, synchronized so concurrent
 * first calls cannot start two, and reuses its Handler afterwards.
 */
package support;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 后台工作线程：首次使用时启动。
 */
public final class WorkerThread {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("sdk-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
