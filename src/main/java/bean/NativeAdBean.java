/*
 * Holds the native part of a bid ad, filled by AdBean.fill's nested-bean branch from the object
 * under the nativeAdBean key; fields keep their defaults for absent keys.
 */
package bean;

import java.io.Serializable;

/**
 * The native part of a bid ad.
 */
public class NativeAdBean implements Serializable {
    public String adId;
    public int nativeType;
    public String title;
    public String subTitle;
    public String imageUrl;
    public String videoUrl;

    public String getAdId() { return adId; }
    public int getNativeType() { return nativeType; }
    public String getTitle() { return title; }
    public String getSubTitle() { return subTitle; }
    public String getImageUrl() { return imageUrl; }
    public String getVideoUrl() { return videoUrl; }
}
