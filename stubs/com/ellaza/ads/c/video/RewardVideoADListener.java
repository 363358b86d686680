// Stand-in for the KD SDK's rewarded-video callbacks.
package com.ellaza.ads.c.video;

import com.ellaza.ads.c.ADError;

public interface RewardVideoADListener {
    void onAdLoaded();

    void onAdShow();

    void onAdExposure();

    void onAdReward();

    void onAdClicked();

    void onAdVideoCompleted();

    void onAdDismissed();

    void onADError(ADError error);
}
