package com.jalnotra.open.interfaces;

public interface AdViewBannerListener {
    void onAdReceived();

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedReceived(String error);
}
