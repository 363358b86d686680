/*
 * Initializes the SDK once per process through static calls. The three init overloads all end in
 * initWithAllFlags, which checks its inputs, switches to the application context and fills
 * SdkState. It then installs AppMonitor, may register the analytics module, marks the SDK
 * initialized and posts the slower setup to the worker thread as an InitTask. The remaining
 * methods forward settings to SdkState's registry or store, or queue requests on the same worker
 * thread.
 */
package core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

import modules.AnalyticsModule;
import modules.ModuleController;
import monitor.AppMonitor;
import process.ProcessChecker;
import request.Request;
import support.SdkConfig;
import support.WorkerThread;

public abstract class Bootstrap {

    public static boolean initialized;

    /**
     * 初始化。
     */
    public static synchronized void initSimple(
            @NonNull Context context,
            @NonNull InitParams params,
            boolean enableAnalytics,
            boolean enableRain
    ) {
        // Cache is always off here; for example, initSimple(ctx, p, true, false) becomes
        // initWithFlags(ctx, p, true, false, false).
        initWithFlags(context, params, enableAnalytics, false, enableRain);
    }

    /**
     * 初始化：通过布尔参数控制各选项。
     */
    public static synchronized void initWithFlags(
            @NonNull Context context,
            @NonNull InitParams params,
            boolean enableAnalytics,
            boolean enableCache,
            boolean enableRain
    ) {
        // Reporting follows the analytics flag, so the background report runs only when analytics
        // is enabled.
        initWithAllFlags(context, params, enableAnalytics, enableCache, enableRain, enableAnalytics);
    }

    public static synchronized void initWithAllFlags(
            @NonNull Context context,
            @NonNull InitParams params,
            boolean enableAnalytics,
            boolean enableCache,
            boolean enableRain,
            boolean enableReport
    ) {
        // 只初始化一次
        if (initialized) {
            return;
        }
        if (context == null) {
            throw new IllegalArgumentException("context must be not null.");
        }
        if (params == null) {
            throw new IllegalArgumentException("params must be not null.");
        }
        // The context is kept in static state, so a short-lived context such as an Activity is
        // swapped for the application context.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        // A skipped process returns without setting initialized, so a later call runs the process
        // check again.
        if (ProcessChecker.shouldSkipInit(context)) {
            return;
        }
        SdkState.startTime = System.currentTimeMillis();
        SdkState.appContext = context;
        SdkState.config = new SdkConfig(context, params);
        AppMonitor.install(context);
        if (enableAnalytics || enableCache) {
            ModuleController controller = ModuleController.getInstance();
            if (enableAnalytics) {
                controller.register(new AnalyticsModule(context));
            }
        }
        // This is set before the background task is posted, so InitTask may still be running after
        // callers see the flag.
        initialized = true;
        // 其余初始化在后台线程执行
        WorkerThread.getHandler().post(new InitTask(context, enableReport));
    }

    /**
     * 设置自定义Key
     */
    @Deprecated
    public static void setCustomKey(String value) {
        // If the store is not enabled, the value is dropped.
        if (SdkState.getStore().isEnabled()) {
            ModuleController.setCustomKey(value);
        }
    }

    /**
     * 设置崩溃监听器
     */
    public static void setCrashHandler(CrashHandler value) {
        // Replaces any earlier handler; null leaves none set.
        SdkState.getRegistry().crashHandler = value;
    }

    /**
     * 追加属性
     */
    public static void putProperties(Map<? extends String, ? extends String> map) {
        // A null or empty map is ignored; keys that already exist are overwritten.
        if (map != null && !map.isEmpty()) {
            SdkState.getRegistry().getProperties().putAll(map);
        }
    }

    public static void submitRequest(Request request) {
        // The request waits behind tasks already posted to the same handler, such as InitTask.
        WorkerThread.getHandler().post(new RequestTask(request));
    }
}
