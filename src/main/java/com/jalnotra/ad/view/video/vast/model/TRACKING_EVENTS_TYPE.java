package com.jalnotra.ad.view.video.vast.model;

/**
 * The VAST tracking event names, spelled as in the "event" attribute of a Tracking element.
 */
public enum TRACKING_EVENTS_TYPE {
    creativeView, start, firstQuartile, midpoint, thirdQuartile, complete, mute, unmute, pause,
    rewind, resume, fullscreen, exitFullscreen, expand, collapse, acceptInvitation, close, skip,
    progress, closeLinear
}
