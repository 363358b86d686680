package com.jalnotra.ad.view.video.vast.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One Linear creative with the MediaFile picked for this device. ready and failed follow the
 * download of that file; pickedVideoPath is then the local file (or the url of an html media).
 */
public class VASTCreative implements Serializable {
    /** Seconds. */
    public int duration;
    /** Seconds after which the creative may be skipped; -1 when it may not. */
    public int skipOffset = -1;
    public HashMap<TRACKING_EVENTS_TYPE, List<String>> trackings = new HashMap<>();
    public VASTVideoClicks videoClicks = new VASTVideoClicks();
    public ArrayList<VASTIcon> vastIcons = new ArrayList<>();
    public String pickedVideoUrl;
    public String pickedVideoType = "";
    public int pickedVideoWidth;
    public int pickedVideoHeight;
    public String pickedVideoPath;
    public boolean ready;
    public boolean failed;

    public int getDuration() {
        return duration;
    }

    public ArrayList<VASTIcon> getVastIcons() {
        return vastIcons;
    }

    public VASTVideoClicks getVideoClicks() {
        return videoClicks;
    }

    public String getPickedVideoType() {
        return pickedVideoType;
    }

    public int getPickedVideoWidth() {
        return pickedVideoWidth;
    }

    public int getPickedVideoHeight() {
        return pickedVideoHeight;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setPickedVideoPath(String path) {
        this.pickedVideoPath = path;
    }
}
