package com.jalnotra.ad.view.video.vast.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One Companion of an ad: its size, resource, click-through and the urls of its creativeView and
 * click tracking.
 */
public class VASTCompanionAd implements Serializable {
    public int width;
    public int height;
    public String staticResource;
    public String iframeResource;
    public String htmlResource;
    public String clickThrough;
    public List<String> clickTracking = new ArrayList<>();
    public List<String> creativeViewTracking = new ArrayList<>();
}
