package com.jalnotra.open.interfaces;

public interface AdViewVideoListener {
    void onReceivedVideo();

    void onFailedReceivedVideo(String error);

    void onVideoReady();

    void onVideoStartPlayed();

    void onVideoClicked();

    void onVideoFinished();

    void onRewarded(String rewardInfo);

    void onVideoClosed();

    void onPlayedError(String error);
}
