// Stand-in for the QY SSP SDK's media-load callback: 1 when the media is ready, 0 when it failed.
package com.norvabex.sspsdk.ssp.splash;

public interface SplashCallback {
    void onCountdownTick(Object countdown);
}
