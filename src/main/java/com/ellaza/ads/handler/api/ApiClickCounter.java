/*
 * Counts ad clicks per package name per day in a ServiceInfo store named after the SDK app id, and
 * checks that count against a configured maximum. The shared instance is built when the class
 * loads, so the client context and the SdkConfig app id must be ready by then.
 */
package com.ellaza.ads.handler.api;

import com.ellaza.ads.base.storage.ServiceInfo;
import com.ellaza.ads.base.utils.DateUtils;
import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.c.AdClientContext;
import com.ellaza.ads.config.AdConfig;
import com.ellaza.ads.config.SdkConfig;

public class ApiClickCounter {
    private static ApiClickCounter INSTANCE = new ApiClickCounter();

    public static ApiClickCounter getInstance() {
        return INSTANCE;
    }

    ServiceInfo store;

    public ApiClickCounter() {
        store = ServiceInfo.create(AdClientContext.getClientContext(), "api_dap_" + SdkConfig.getInstance().getAppId());
    }

    public void recordClick(String packageName) {
        // Today's date is part of the key, so each day starts again from 0 and earlier days' keys
        // are never read.
        String key = "api_click_count_" + packageName + "_" + DateUtils.today();
        int origin = getClickCount(packageName);
        store.putInt(key, origin + 1);
    }

    public int getClickCount(String packageName) {
        String key = "api_click_count_" + packageName + "_" + DateUtils.today();
        return store.getInt(key, 0);
    }

    public boolean reachedLimit(String pkg, AdConfig config) {
        if (config != null) {
            int maxClickCount = config.getMaxClickCount();
            int clickCount = ApiClickCounter.getInstance().getClickCount(pkg);
            Logger.d("ApiDataProvider", "CC a1 = " + clickCount + " , a2 = " + maxClickCount + " , pkg = " + pkg);
            // Example: with a maximum of 3 and 3 clicks recorded today, this returns true. A
            // maximum of 0 always returns true, and a null config never limits.
            if (clickCount >= maxClickCount) {
                return true;
            }
        }
        return false;
    }
}
