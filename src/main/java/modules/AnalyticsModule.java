package modules;

import android.content.Context;

/**
 * 统计模块：保存应用上下文与自定义Key。
 */
public final class AnalyticsModule {
    public final Context context;
    public volatile String customKey;

    public AnalyticsModule(Context context) {
        this.context = context;
    }

    public void setCustomKey(String customKey) {
        this.customKey = customKey;
    }
}
