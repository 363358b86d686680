// Stand-in for the KD SDK's client config.
package com.ellaza.ads.c;

public class AdClientConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AdClientConfig build() {
            AdClientConfig config = new AdClientConfig();
            config.appId = appId;
            return config;
        }
    }
}
