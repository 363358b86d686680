// Stand-in for the KD SDK's start of a bundled network SDK: an app id starts it, none is an error.
package com.ellaza.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.c.ADError;
import com.ellaza.ads.handler.AdLoadCallback;

public class SdkInitializer {
    public static void init(Context context, String appId, String packageName, AdLoadCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            callback.onError(new ADError(10, "sdk init: no app id"));
        } else {
            callback.onSuccess(null);
        }
    }

    public static void initSilently(Context context, String appId, String appKey) {
        Logger.d("SdkInitializer", "init " + appId);
    }
}
