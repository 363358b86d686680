/*
 * Serializable callback contract with four state callbacks that pass AdData and a boolean status,
 * onAdFailed adding an error text, plus a close-button callback and one taking a Message.
 */
package com.jalnotra.interfaces;

import android.os.Message;

import java.io.Serializable;

import bean.AdData;

public interface AdStateListener extends Serializable {
    void onReceived(AdData adData, boolean status);

    void onReady(AdData adData, boolean status);

    void onAdFailed(AdData adData, String error, boolean status);

    void onDisplay(AdData adData, boolean status);

    void onCloseBtnClicked();

    void rotatedAd(Message msg);
}
