/*
 * Extends AdBaseListener with view-side queries and callbacks, and redeclares onViewClicked from
 * it. The onReceived, onReady, onAdFailed, onDisplay, onCloseBtnClicked and rotatedAd signatures
 * match AdStateListener's without extending it, so one class can implement both interfaces with a
 * single set of these methods.
 */
package com.jalnotra.interfaces;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.webkit.WebResourceResponse;

import ads.privacy.AdAdapterBase;
import touch.AdClickMotion;
import bean.AdBean;
import bean.AdData;

public interface AdViewListener extends AdBaseListener {
    AdBean getAdsBean();

    boolean getCloseable();

    @Override
    void onViewClicked(MotionEvent event, AdData adData, String errorMsg, float lastLocationX, float lastLocationY);

    void onVisibilityChange(int visibility);

    int getDisplayMode();

    boolean needConfirmDialog();

    boolean isClickableConfirm();

    void onCloseBtnClicked();

    void rotatedAd(Message msg);

    String getAdLogo();

    String getAdIcon();

    WebResourceResponse shouldInterceptRequest(String url);

    void onReceived(AdData adData, boolean status);

    void onReady(AdData adData, boolean status);

    void onAdFailed(AdData adData, String error, boolean status);

    void onDisplay(AdData adData, boolean status);

    void setClickMotion(AdClickMotion adClickMotion, Rect rect);

    /**
     * final on an interface parameter is not part of the signature and does not bind
     * implementations.
     */
    void checkClick(String url, final Handler mHandler);

    void addViewFirst(AdAdapterBase adAdapterBase);
}
