// Stand-in for the KD SDK's native video callbacks.
package com.ellaza.ads.c.media;

import com.ellaza.ads.c.ADError;

public interface NativeADMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(ADError error);

    void onVideoStop();

    void onVideoClicked();
}
