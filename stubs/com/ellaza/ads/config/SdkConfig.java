// Stand-in for the KD SDK's config: the app id given to ADLoader.init.
package com.ellaza.ads.config;

import com.ellaza.ads.c.ADLoader;

public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return ADLoader.config != null ? ADLoader.config.getAppId() : null;
    }
}
