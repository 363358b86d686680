// Stand-in for the JD ad SDK's interstitial callbacks.
package com.jd.ad.sdk.interstitial;

import android.view.View;

public interface JADInterstitialListener {
    void onLoadSuccess();

    void onLoadFailure(int code, String msg);

    void onRenderSuccess(View view);

    void onRenderFailure(int code, String msg);

    void onExposure();

    void onClick();

    void onClose();
}
