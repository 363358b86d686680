/*
 * Static holder for process-wide SDK state. Bootstrap writes the context, start time and config
 * during initialization. The store and registry are single instances created when the class loads,
 * and the service is created on first request.
 */
package core;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import support.SdkConfig;
import support.SdkService;
import support.SdkStore;

/**
 * SDK全局状态容器。
 */
public final class SdkState {
    /**
     * Bootstrap stores the application context here; it stays null until an init call gets past
     * the process check.
     */
    public static Context appContext;
    public static long startTime;
    public static SdkConfig config;

    public static final SdkStore store = new SdkStore();
    public static final CallbackRegistry registry = new CallbackRegistry();
    /**
     * Volatile, so other threads see the service only after it is fully built.
     */
    public static volatile SdkService service = null;
    public static CallbackRegistry getRegistry() {
        return registry;
    }
    public static SdkConfig getConfig() {
        return config;
    }
    public static boolean isDebugMode() {
        return false;
    }
    public static long getStartTime() {
        return startTime;
    }
    public static ConcurrentHashMap<Integer, String> getCodeMessages() {
        return null;
    }
    public static String getChannel() {
        return null;
    }
    public static String getDefaultChannel() {
        return "default";
    }
    public static int getDefaultCode() {
        return 0;
    }

    /**
     * Double-checked locking builds one service; the first call uses whatever appContext holds at
     * that moment, so initialize before calling this.
     */
    public static SdkService getService() {
        if (service == null) {
            synchronized (SdkState.class) {
                if (service == null) {
                    service = new SdkService(appContext);
                }
            }
        }
        return service;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static SdkStore getStore() {
        return store;
    }
}
