package com.ellaza.ads.handler.api;

/**
 * Holds the touch coordinates, view size, event times and click id of one ad click.
 * ApiReporter.replaceMacros writes these into URL macros and may overwrite the up and down
 * coordinates in place.
 */
public class ApiClickParams {

    public int downX;

    public int downY;

    public int upX;

    public int upY;

    public int viewWidth;

    public int viewHeight;

    public long eventStartTime;

    public long eventEndTime;

    public String clickId;


    @Override
    public String toString() {
        return "JuHeApiAdUrlDefine{" +
                "downX=" + downX +
                ", downY=" + downY +
                ", upX=" + upX +
                ", upY=" + upY +
                ", viewWidth=" + viewWidth +
                ", viewHeight=" + viewHeight +
                ", eventStartTime=" + eventStartTime +
                ", eventEndTime=" + eventEndTime +
                ", clickId='" + clickId + '\'' +
                '}';
    }
}
