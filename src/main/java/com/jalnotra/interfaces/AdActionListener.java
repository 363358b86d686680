/*
 * Callbacks keyed on AdHelper; onRenderSuccess and onAdSpreadPrepareClosed take no arguments, and
 * onAdReceiveFailed adds a message.
 */
package com.jalnotra.interfaces;

import com.jalnotra.ad.AdHelper;

public interface AdActionListener {

    void onAdReady(AdHelper ad);

    void onAdDisplayed(AdHelper ad);

    void onAdClicked(AdHelper ad);

    void onRenderSuccess();

    void onAdReceived(AdHelper ad);

    void onAdSpreadPrepareClosed();

    void onAdClosedAd(AdHelper ad);

    void onAdReceiveFailed(AdHelper ad, String msg);
}
