// Stand-in for the KD SDK's entry point: keeps the app context and the client config, and starts
// the SDK's services. An instance is one load: its context, ad kind, data kind and request id.
package com.ellaza.ads.c;

import android.content.Context;

import com.ellaza.ads.c.feedlist.ADSize;
import com.ellaza.ads.service.ServiceManager;

import java.util.concurrent.atomic.AtomicInteger;

public class ADLoader {
    public static Context context;
    public static AdClientConfig config;

    public static void init(Context ctx, AdClientConfig clientConfig) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = clientConfig;
        ServiceManager.init2(context);
    }

    private static final AtomicInteger requestIds = new AtomicInteger();
    private final Context loaderContext;
    private final AdType adType;
    private final AdDataType adDataType;
    private final String requestId = "kd-" + requestIds.incrementAndGet();
    protected ADSize adSize;

    public ADLoader(Context context, AdType adType, AdDataType adDataType) {
        this.loaderContext = context;
        this.adType = adType;
        this.adDataType = adDataType;
    }

    public Context getContext() {
        return loaderContext;
    }

    public AdType getAdType() {
        return adType;
    }

    public AdDataType getAdDataType() {
        return adDataType;
    }

    public String getRequestId() {
        return requestId;
    }

    public ADSize getAdSize() {
        return adSize;
    }
}
