package com.jalnotra.open.interfaces;

public interface AdViewInstlListener {
    void onAdReceived();

    void onAdReady();

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedReceived(String error);
}
