// Stand-in for the QY SSP SDK's splash listener: click events, and media ready (1) or failed (0).
package com.norvabex.sspsdk.ssp.splash;

public interface SplashListener {
    void notifyEvent(SplashEvent event);

    void updateCountdown(int countdown);
}
