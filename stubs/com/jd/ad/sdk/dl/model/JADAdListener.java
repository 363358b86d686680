// Stand-in for the callbacks that the JD ad SDK's banner, feed, interstitial and splash listeners
// share.
package com.jd.ad.sdk.dl.model;

import android.view.View;

public interface JADAdListener {
    void onLoadSuccess();

    void onLoadFailure(int code, String msg);

    void onRenderSuccess(View view);

    void onRenderFailure(int code, String msg);

    void onExposure();

    void onClick();

    void onClose();
}
