/*
 * Triggers creation of the SDK service by calling SdkState.getService and discarding its result.
 */
package startup;

import android.content.Context;

import core.SdkState;

/**
 * 后台启动步骤：日志库打开后创建 SDK 服务对象。
 */
public final class StartupInitializer {

    public static void init(Context context) {
        SdkState.getService();
    }
}
