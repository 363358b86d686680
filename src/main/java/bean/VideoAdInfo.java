/*
 * Holds the video part of a bid ad as public fields read back through plain getters, and is
 * Serializable so the whole bean can be passed along as one object.
 */
package bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The video part of a bid ad, from which a VAST document can be built.
 */
public class VideoAdInfo implements Serializable {
    public String videoUrl;
    public int duration;
    public int width;
    public int height;
    public int jumpStartTime;
    public int iconStartTime;
    public int iconEndTime;
    /**
     * An Integer rather than an int, so it can stay null when no end type was given, while the int
     * fields default to 0.
     */
    public Integer endType;
    public String endHtml;
    public String endhtmlcharset;
    public String endImgUrl;
    public String endIconUrl;
    public String endDesc;
    public String endTitle;
    public String endButtonText;
    public String endButtonUrl;
    public String endUrl;
    public String iconUrl;
    public String title;
    public String desc;
    public String iconButtonText;

    /**
     * Only the video url and duration are checked; size, timing and end card fields may be
     * missing. For example, videoUrl "a.mp4" with duration 0 gives false, and a null or empty url
     * gives false whatever the duration.
     */
    public boolean isValidBean() {
        return !TextUtils.isEmpty(videoUrl) && duration > 0;
    }

    public String getVideoUrl() { return videoUrl; }
    public int getDuration() { return duration; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getJumpStartTime() { return jumpStartTime; }
    public int getIconStartTime() { return iconStartTime; }
    public int getIconEndTime() { return iconEndTime; }
    public Integer getEndType() { return endType; }
    public String getEndHtml() { return endHtml; }
    public String getEndhtmlcharset() { return endhtmlcharset; }
    public String getEndImgUrl() { return endImgUrl; }
    public String getEndIconUrl() { return endIconUrl; }
    public String getEndDesc() { return endDesc; }
    public String getEndTitle() { return endTitle; }
    public String getEndButtonText() { return endButtonText; }
    public String getEndButtonUrl() { return endButtonUrl; }
    public String getEndUrl() { return endUrl; }
    public String getIconUrl() { return iconUrl; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getIconButtonText() { return iconButtonText; }
}
