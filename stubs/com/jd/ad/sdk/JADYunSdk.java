// Stand-in for the JD ad SDK's entry point: init keeps the app id and the app's privacy controller.
package com.jd.ad.sdk;

import android.content.Context;

public class JADYunSdk {
    public static JADYunSdkConfig config;

    public static void init(Context context, JADYunSdkConfig sdkConfig) {
        config = sdkConfig;
    }
}
