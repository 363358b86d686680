// Stand-in for the KD SDK's splash callbacks.
package com.ellaza.ads.c.splash;

import com.ellaza.ads.c.ADError;

public interface SplashADListener {
    void onADLoaded();

    void onADError(ADError error);

    void onADShow();

    void onADExposure();

    void onADClicked();

    void onADDismissed();

    void onADSkip();
}
