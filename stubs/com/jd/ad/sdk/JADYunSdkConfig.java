// Stand-in for the JD ad SDK's init config: the app id and the app's privacy controller.
package com.jd.ad.sdk;

import com.jd.ad.sdk.bl.initsdk.JADPrivateController;

public class JADYunSdkConfig {
    private String appId;
    private JADPrivateController privateController;

    public String getAppId() {
        return appId;
    }

    public JADPrivateController getPrivateController() {
        return privateController;
    }

    public static class Builder {
        private final JADYunSdkConfig config = new JADYunSdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setPrivateController(JADPrivateController controller) {
            config.privateController = controller;
            return this;
        }

        public JADYunSdkConfig build() {
            return config;
        }
    }
}
