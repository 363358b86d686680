/*
 * Captures the application's package name and seven InitParams values once, at construction, in
 * final fields; Reporter reads four of them. The lists and maps are held as whatever InitParams
 * returned, and this class makes no copy of them.
 */
package support;

import android.content.Context;

import java.util.List;
import java.util.Map;

import core.InitParams;

/**
 * 初始化配置：InitParams 的取值与应用包名。
 */
public final class SdkConfig {
    public final String packageName;
    public final String appKey;
    public final String versionName;
    public final String channel;
    public final List<String> tags;
    public final Map<String, Object> customData;
    public final Map<String, Object> extras;
    public final Map<String, Integer> counters;

    public SdkConfig(Context context, InitParams params) {
        this.packageName = context.getPackageName();
        this.appKey = params.getAppKey();
        this.versionName = params.getVersionName();
        this.channel = params.getChannelName();
        this.tags = params.getTags();
        this.customData = params.getCustomData();
        this.extras = params.getExtras();
        this.counters = params.getCounters();
    }
}
