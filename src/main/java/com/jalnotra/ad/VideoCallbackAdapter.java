/*
 * Adapts video player events to the interstitial's AdActionListener. Received, ready, clicked and
 * closed events map one-to-one. Playback errors and failed receives are both reported as receive
 * failures with the error text. The listener is read from owner at each event, so it may be set
 * after this adapter is created, and events are ignored while it is null. Start, finish,
 * download-start and reward events are not forwarded.
 */
package com.jalnotra.ad;

import ad.video.player.VideoEventListener;
import com.jalnotra.interfaces.AdActionListener;

/**
 * 将视频播放回调转发给插屏广告的监听器。
 */
public final class VideoCallbackAdapter implements VideoEventListener {

    public final InterstitialAd owner;

    public VideoCallbackAdapter(InterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivedVideo(String vastData) {
        // vastData is not passed on; only the owner is reported.
        AdActionListener listener = owner.onAdInstlListener;
        if (listener != null) listener.onAdReceived(owner);
    }

    @Override
    public void onVideoStartPlayed() {

    }

    @Override
    public int getOrientation() {
        // Returns -1 on every call, independent of any owner state.
        return -1;
    }

    @Override
    public void onVideoFinished() {

    }

    @Override
    public void onVideoClicked() {
        AdActionListener listener = owner.onAdInstlListener;
        if (listener != null) listener.onAdClicked(owner);
    }

    @Override
    public void onVideoReady(boolean isFullVideo) {
        AdActionListener listener = owner.onAdInstlListener;
        if (listener != null) listener.onAdReady(owner);
    }

    @Override
    public void onVideoDownloadStart() {

    }

    @Override
    public void onRewarded(String rewardInfo) {

    }

    @Override
    public void onVideoClosed() {
        AdActionListener listener = owner.onAdInstlListener;
        if (listener != null) listener.onAdClosedAd(owner);
    }

    @Override
    public void onPlayedError(String error) {
        AdActionListener listener = owner.onAdInstlListener;
        // Playback errors reuse the receive-failure callback, so the callback alone does not
        // distinguish them from load failures.
        if (listener != null) listener.onAdReceiveFailed(owner, error);
    }

    @Override
    public void onFailedReceivedVideo(String error) {
        AdActionListener listener = owner.onAdInstlListener;
        if (listener != null) listener.onAdReceiveFailed(owner, error);
    }
}
