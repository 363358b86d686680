package com.jalnotra.open;

import android.content.Context;

import com.jalnotra.open.interfaces.AdViewVideoListener;

public interface VideoManager {
    void loadVideoAd(Context context, String appId, String posId);

    void setVideoListener(AdViewVideoListener listener);

    boolean isReady();

    void playVideo(Context context);

    void autoCloseEnable(boolean closeable);

    void setVideoOrientation(int orientation);

    void setVideoBackgroungColor(String color);

    long getPrice();

    void notifyWinPrice(long price);

    void notifyLossReason(AdLossInfo info);
}
