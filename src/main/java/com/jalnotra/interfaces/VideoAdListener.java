/*
 * Extends AdStateListener with playback, reward, error, parse-done and download callbacks plus
 * access to the AdBean, and redeclares the six inherited callbacks unchanged. Because
 * AdStateListener is Serializable, every implementation is Serializable too.
 */
package com.jalnotra.interfaces;

import android.os.Message;

import bean.AdBean;
import bean.AdData;

public interface VideoAdListener extends AdStateListener {
    void onVideoReceived(String creativeId);

    void onVideoPlayStarted(AdData adData);

    void onVideoPlayFinished(AdData adData);

    void onVideoClicked(AdData adData);

    void onRewarded(String rewardInfo);

    void onError(String error);

    void onVastParseDone();

    void onReceived(AdData adData, boolean status);

    void onReady(AdData adData, boolean status);

    void onAdFailed(AdData adData, String error, boolean status);

    void onDisplay(AdData adData, boolean status);

    void onCloseBtnClicked();

    AdBean getAdsBean();

    void onDownloadStart();

    void onDownloadExist();

    void onDownloadCancel();

    void onDownloadReady();

    void rotatedAd(Message msg);
}
