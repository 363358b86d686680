/*
 * Bridges video player events to the public AdViewVideoListener: each event callback forwards to
 * the listener when one was supplied, so a null listener turns every forwarded event into a
 * record-only call. The player also asks for orientation through this adapter, which reads the
 * owning VideoManagerImpl's field at call time, so changes made after construction are seen.
 * onVideoDownloadStart has no listener counterpart, and the String payload of onReceivedVideo and
 * the flag of onVideoReady are dropped when forwarding.
 */
package com.jalnotra.ad;

import com.jalnotra.open.interfaces.AdViewVideoListener;
import com.jalnotra.utils.AdUtils;

import ad.video.player.VideoEventListener;

public final class VideoListenerAdapter implements VideoEventListener {
    /**
     * May be null; every forwarding method checks it before calling, so passing no listener is
     * accepted and events are simply not delivered.
     */
    public final AdViewVideoListener listener;
    /**
     * Kept so getOrientation reads the owner's current orientation on each call rather than a
     * value copied at construction.
     */
    public final VideoManagerImpl owner;

    public VideoListenerAdapter(VideoManagerImpl videoManagerImpl, AdViewVideoListener adViewVideoListener) {
        this.owner = videoManagerImpl;
        this.listener = adViewVideoListener;
    }

    @Override
    public int getOrientation() {
        AdUtils.logInfo("getOrientation");
        // Returns 0, the int field default, if setVideoOrientation was never called on the owner.
        return this.owner.orientation;
    }

    @Override
    public void onFailedReceivedVideo(String error) {
        com.bytedance.sdk.openadsdk.core.component.reward.view.lp.a_2.k("onFailedReceivedVideo error", error);
        AdViewVideoListener videoListener = this.listener;
        if (videoListener != null) {
            videoListener.onFailedReceivedVideo(error);
        }
    }

    @Override
    public void onPlayedError(String error) {
        com.bytedance.sdk.openadsdk.core.component.reward.view.lp.a_2.k("onVideoClosed error", error);
        AdViewVideoListener videoListener = this.listener;
        if (videoListener != null) {
            videoListener.onPlayedError(error);
        }
    }

    @Override
    public void onReceivedVideo(String vastData) {
        com.bytedance.sdk.openadsdk.core.component.reward.view.lp.a_2.k("onReceivedVideo", vastData);
        AdViewVideoListener videoListener = this.listener;
        if (videoListener != null) {
            // The VAST data string is not passed on, because the listener's onReceivedVideo takes
            // no argument.
            videoListener.onReceivedVideo();
        }
    }

    @Override
    public void onRewarded(String rewardInfo) {
        com.bytedance.sdk.openadsdk.core.component.reward.view.lp.a_2.k("onRewarded msg", rewardInfo);
        AdViewVideoListener videoListener = this.listener;
        if (videoListener != null) {
            videoListener.onRewarded(rewardInfo);
        }
    }

    @Override
    public void onVideoClicked() {
        AdUtils.logInfo("onVideoClicked");
        AdViewVideoListener videoListener = this.listener;
        if (videoListener != null) {
            videoListener.onVideoClicked();
        }
    }

    @Override
    public void onVideoClosed() {
        AdUtils.logInfo("onVideoClosed");
        AdViewVideoListener videoListener = this.listener;
        if (videoListener != null) {
            videoListener.onVideoClosed();
        }
    }

    @Override
    public void onVideoDownloadStart() {
        // Download start is only logged; no listener method is called for it.
        AdUtils.logInfo("onVideoDownloadStart");
    }

    @Override
    public void onVideoFinished() {
        AdUtils.logInfo("onVideoFinished");
        AdViewVideoListener videoListener = this.listener;
        if (videoListener != null) {
            videoListener.onVideoFinished();
        }
    }

    @Override
    public void onVideoReady(boolean isFullVideo) {
        AdUtils.logInfo("onVideoReady" + isFullVideo);
        AdViewVideoListener videoListener = this.listener;
        if (videoListener != null) {
            // isFullVideo appears only in the log; the listener learns that the video is ready but
            // not which kind.
            videoListener.onVideoReady();
        }
    }

    @Override
    public void onVideoStartPlayed() {
        AdUtils.logInfo("onVideoStartPlayed");
        AdViewVideoListener videoListener = this.listener;
        if (videoListener != null) {
            videoListener.onVideoStartPlayed();
        }
    }
}
