/*
 * Wraps one application Context in a final field that the constructor sets once.
 */
package support;

import android.content.Context;

/**
 * 绑定应用上下文的服务对象，由 SdkState.getService 按需创建。
 */
public final class SdkService {
    public final Context context;

    public SdkService(Context context) {
        this.context = context;
    }
}
