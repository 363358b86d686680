/*
 * Runs on the worker thread after Bootstrap's synchronous setup. It initializes the log database
 * first, then StartupInitializer, and reports only when enableReport is true.
 */
package core;

import android.content.Context;

import app.logdb.LogDbManager;
import report.Reporter;
import startup.StartupInitializer;

/**
 * 后台初始化任务。
 */
public final class InitTask implements Runnable {
    public final Context context;
    public final boolean enableReport;

    public InitTask(Context context, boolean enableReport) {
        this.context = context;
        this.enableReport = enableReport;
    }

    @Override
    public void run() {
        LogDbManager.getInstance().init(context);
        StartupInitializer.init(context);
        if (enableReport) {
            Reporter.getInstance(context).report();
        }
    }
}
