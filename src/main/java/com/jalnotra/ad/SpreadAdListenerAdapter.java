/*
 * Each callback logs its name and then calls the matching method of the app listener, if one was
 * given. onAdReady is the one callback that only logs, and onAdClosedAd is passed on as
 * onAdClosed.
 */
package com.jalnotra.ad;

import com.jalnotra.interfaces.AdActionListener;
import com.jalnotra.open.interfaces.AdViewSpreadListener;
import com.jalnotra.utils.AdUtils;

/**
 * Forwards a SpreadAd's AdActionListener callbacks to the app's AdViewSpreadListener. With a null
 * listener, each callback only logs.
 */
public final class SpreadAdListenerAdapter implements AdActionListener {

    /**
     * May be null; each forwarding call checks it first.
     */
    public final AdViewSpreadListener listener;

    public SpreadAdListenerAdapter(AdViewSpreadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdReady(AdHelper ad) {
        // Readiness is not passed on: the app listener is told only on receive, render and later
        // events.
        AdUtils.logInfo("onAdReady");
    }

    @Override
    public void onAdReceived(AdHelper ad) {
        AdUtils.logInfo("onAdRecieved");
        if (listener != null) listener.onAdReceived();
    }

    @Override
    public void onRenderSuccess() {
        AdUtils.logInfo("onRenderSuccess");
        if (listener != null) listener.onRenderSuccess();
    }

    @Override
    public void onAdDisplayed(AdHelper ad) {
        AdUtils.logInfo("onAdDisplayed");
        if (listener != null) listener.onAdDisplayed();
    }

    @Override
    public void onAdClicked(AdHelper ad) {
        AdUtils.logInfo("onAdClicked");
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public void onAdSpreadPrepareClosed() {
        AdUtils.logInfo("onAdSpreadPrepareClosed");
        if (listener != null) listener.onAdSpreadPrepareClosed();
    }

    @Override
    public void onAdClosedAd(AdHelper ad) {
        AdUtils.logInfo("onAdClosedAd");
        // The SpreadAd's close reaches the app as onAdClosed.
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdReceiveFailed(AdHelper ad, String msg) {
        AdUtils.logInfo("onAdRecieveFailed " + msg);
        if (listener != null) listener.onAdFailedReceived(msg);
    }
}
