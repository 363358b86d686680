/*
 * Installs itself once as the default uncaught-exception handler and remembers whichever handler
 * was the default before. On a crash it first offers the exception to the registry's crash
 * handler. The previous handler gets it only when that handler is absent, declines through
 * shouldHandle, or returns false from onUncaughtException.
 */
package monitor;

import android.content.Context;

import core.CrashHandler;
import core.SdkState;

/**
 * 崩溃捕获：未捕获异常先交给已注册的 CrashHandler，未被处理时再交给原有处理器。
 */
public final class AppMonitor implements Thread.UncaughtExceptionHandler {
    private static AppMonitor installed;

    public final Thread.UncaughtExceptionHandler previous;

    private AppMonitor(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static synchronized void install(Context context) {
        if (installed == null) {
            installed = new AppMonitor(Thread.getDefaultUncaughtExceptionHandler());
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        CrashHandler handler = SdkState.getRegistry().getCrashHandler();
        if (handler != null && handler.shouldHandle() && handler.onUncaughtException(ex, thread)) {
            return;
        }
        // With no earlier default handler, the exception is not passed on anywhere.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
