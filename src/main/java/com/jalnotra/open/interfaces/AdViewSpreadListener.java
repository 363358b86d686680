package com.jalnotra.open.interfaces;

/**
 * The app's view of a splash ad.
 */
public interface AdViewSpreadListener {
    void onAdReceived();

    void onRenderSuccess();

    void onAdDisplayed();

    void onAdClicked();

    void onAdSpreadPrepareClosed();

    void onAdClosed();

    void onAdFailedReceived(String error);
}
