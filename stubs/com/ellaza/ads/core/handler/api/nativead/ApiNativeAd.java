// Stand-in for the KD SDK's API native ad data: title, description and image url.
package com.ellaza.ads.core.handler.api.nativead;

public class ApiNativeAd {
    private final String title;
    private final String desc;
    private final String imageUrl;

    public ApiNativeAd(String title, String desc, String imageUrl) {
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
