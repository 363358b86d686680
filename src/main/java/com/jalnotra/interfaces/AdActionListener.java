package com.jalnotra.interfaces;

import com.jalnotra.ad.AdHelper;

/**
 * Host-facing events. Each passes the AdHelper that raised it, except render success and spread
 * prepare close.
 */
public interface AdActionListener {

    void onAdReady(AdHelper kyAdBase);

    void onAdDisplayed(AdHelper kyAdBase);

    void onAdClicked(AdHelper kyAdBase);

    void onRenderSuccess();

    void onAdRecieved(AdHelper kyAdBase);

    void onAdSpreadPrepareClosed();

    void onAdClosedAd(AdHelper kyAdBase);

    void onAdRecieveFailed(AdHelper kyAdBase, String msg);
}
