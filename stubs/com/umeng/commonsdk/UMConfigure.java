// Stand-in for Umeng's UMConfigure: pre-init only records the app key and channel.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String appKey;
    public static String channel;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }
}
