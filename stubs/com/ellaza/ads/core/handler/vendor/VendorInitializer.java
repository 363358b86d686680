// Stand-in for the KD SDK's start of a vendor network: an app id starts it, none is an error.
package com.ellaza.ads.core.handler.vendor;

import android.content.Context;
import android.text.TextUtils;

import com.ellaza.ads.c.ADError;
import com.ellaza.ads.handler.AdLoadCallback;

public class VendorInitializer {
    public static void init(Context context, String appId, AdLoadCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            callback.onError(new ADError(10, "vendor init: no app id"));
        } else {
            callback.onSuccess(null);
        }
    }
}
