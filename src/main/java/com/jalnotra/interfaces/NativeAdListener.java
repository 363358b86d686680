/*
 * Extends AdStateListener with a requested ad count, a native size and a callback for a returned
 * list; the six redeclared callbacks add nothing to the inherited contract.
 */
package com.jalnotra.interfaces;

import android.os.Message;

import java.util.List;

import bean.AdData;

public interface NativeAdListener extends AdStateListener {
    int getAdCount();

    int getNativeHeight();

    int getNativeWidth();

    /**
     * Raw List, so its element type is unchecked.
     */
    void onNativeAdReturned(AdData adData, List adsBeans);

    void onReceived(AdData adData, boolean status);

    void onReady(AdData adData, boolean status);

    void onAdFailed(AdData adData, String error, boolean status);

    void onDisplay(AdData adData, boolean status);

    void onCloseBtnClicked();

    void rotatedAd(Message msg);
}
