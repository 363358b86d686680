package com.jalnotra.ad.view.video.vast.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One Icon of a linear creative. offset and duration are whole seconds as text; offset is "0"
 * when the VAST gives none, duration is empty when the icon shows for the whole creative.
 */
public class VASTIcon implements Serializable {
    public String program;
    public int width;
    public int height;
    public String xPosition;
    public String yPosition;
    public String offset = "0";
    public String duration = "";
    /** The resource: a static image url, an iframe url or inline html. */
    public String staticResource;
    public String iframeResource;
    public String htmlResource;
    public String clickThrough;
    public List<String> clickTracking = new ArrayList<>();
    public List<String> viewTracking = new ArrayList<>();

    public String getOffset() {
        return offset;
    }

    public String getDuration() {
        return duration;
    }
}
