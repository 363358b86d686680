package com.jalnotra.ad.view.video.vast.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The VideoClicks of a linear creative: where a tap goes and the urls reporting it.
 */
public class VASTVideoClicks implements Serializable {
    public String clickThrough;
    public List<String> clickTracking = new ArrayList<>();

    public List<String> getClickTracking() {
        return clickTracking;
    }
}
