/*
 * Runs the SDK setup for the request's ad source before an ad is loaded. For sources 100 and 888,
 * and for any unknown source, onSuccess is called here synchronously. For 101 and 102 the callback
 * is handed to the initializer, which decides when and how it completes.
 */
package com.ellaza.ads.handler;

import android.content.Context;

import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.core.handler.common.GdtSdkVersion;
import com.ellaza.ads.core.handler.gdt.GdtInitializer;
import com.ellaza.ads.core.handler.vendor.VendorInitializer;
import com.ellaza.ads.data.clickmap.model.AdClickInfo;
import com.ellaza.ads.data.clickmap.model.AdContext;
import com.ellaza.ads.sdk.SdkInitializer;

public class AdInitializer {

    public static void initialize(AdContext clientContext,
                                  AdClickInfo clickInfo,
                                  AdLoadCallback callback) {
        int adsource = clientContext.getAdRequest().getAdSource();

        Logger.log("ADIILIZER", "adSource = ", adsource);
        if (adsource == 100) {
            // Below version 4.38 initialisation is skipped but success is still reported. For
            // example, version 4.2 logs "gdt no init" and then calls onSuccess.
            if (GdtSdkVersion.get() >= 4.38)
            {
                Logger.d("ADIILIZER", "gdt init");
                GdtInitializer.init(clientContext, clickInfo);
            } else {
                Logger.d("ADIILIZER", "gdt no init");
            }
            callback.onSuccess(null);
        } else if (adsource == 101) {
            Context context = clientContext.getAdLoader().getContext();
            SdkInitializer.init(context, clickInfo.getAppId(), context.getPackageName(), callback);
        } else if (adsource == 102) {

            VendorInitializer.init(clientContext.getAdLoader().getContext(), clickInfo.getAppId(), callback);
        } else if (adsource == 888) {
            // The silent init takes the app key as well as the app id but no callback, so success
            // is reported straight after it returns.
            SdkInitializer.initSilently(clientContext.getAdLoader().getContext(), clickInfo.getAppId(), clickInfo.getAppKey());
            callback.onSuccess(null);
        } else {
            callback.onSuccess(null);
        }
    }
}
