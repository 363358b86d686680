/*
 * Builds one JSON log record from the current SDK config, the start time, the custom key and the
 * registered properties, and stores it in the log database for later upload. Instances are cached
 * per Context in a synchronized map, so calls with the same context share one object.
 */
package report;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.logdb.LogDbManager;
import cache.entry.CacheEntry;
import core.SdkState;
import errors.ErrorReporter;
import modules.ModuleController;
import support.SdkConfig;

/**
 * 上报：把配置、自定义属性与自定义Key写成一条待上报日志存入日志库。
 */
public final class Reporter {
    private static final Map<Context, Reporter> INSTANCES = new HashMap<>();

    public final Context context;

    private Reporter(Context context) {
        this.context = context;
    }

    public static synchronized Reporter getInstance(Context context) {
        Reporter reporter = INSTANCES.get(context);
        if (reporter == null) {
            reporter = new Reporter(context);
            INSTANCES.put(context, reporter);
        }
        return reporter;
    }

    public void report() {
        try {
            JSONObject json = new JSONObject();
            SdkConfig config = SdkState.getConfig();
            // Without a config, the four config fields are left out of the record rather than
            // written as null.
            if (config != null) {
                json.put("package", config.packageName);
                json.put("app_key", config.appKey);
                json.put("version", config.versionName);
                json.put("channel", config.channel);
            }
            json.put("start_time", SdkState.getStartTime());
            // A null custom key leaves no "custom_key" entry, because JSONObject.put with a null
            // value removes the name.
            json.put("custom_key", ModuleController.customKey);
            json.put("properties", new JSONObject(SdkState.getRegistry().getProperties()));
            LogDbManager.getInstance().insert(CacheEntry.create(json.toString()));
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }
}
