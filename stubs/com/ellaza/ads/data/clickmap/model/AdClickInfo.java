// Stand-in for the KD SDK's network ids of one ad source: app id and app key.
package com.ellaza.ads.data.clickmap.model;

public class AdClickInfo {
    private final String appId;
    private final String appKey;

    public AdClickInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
