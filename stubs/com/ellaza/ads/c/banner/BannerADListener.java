// Stand-in for the KD SDK's banner callbacks.
package com.ellaza.ads.c.banner;

import com.ellaza.ads.c.ADError;

public interface BannerADListener {
    void onADError(ADError error);

    void onAdExposure();

    void onAdDismissed();

    void onAdClicked();

    void onAdShow();
}
