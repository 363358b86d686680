/*
 * Carries every member of AdViewListener except onVisibilityChange and getDisplayMode, and adds
 * getSpreadLogo, getNotifyType, getBehaveIcon and an onRenderSuccess that takes AdData and a
 * status, unlike the argument-free one in AdActionListener. Like AdViewListener it extends
 * AdBaseListener and matches AdStateListener's callback signatures without extending it.
 */
package com.jalnotra.interfaces;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.webkit.WebResourceResponse;

import ads.privacy.AdAdapterBase;
import touch.AdClickMotion;
import bean.AdBean;
import bean.AdData;

public interface SpreadAdListener extends AdBaseListener {
    AdBean getAdsBean();

    boolean getCloseable();

    @Override
    void onViewClicked(MotionEvent event, AdData adData, String errorMsg, float lastLocationX, float lastLocationY);

    boolean needConfirmDialog();

    boolean isClickableConfirm();

    void onCloseBtnClicked();

    void rotatedAd(Message msg);

    String getAdLogo();

    Drawable getSpreadLogo();

    String getAdIcon();

    int getNotifyType();

    String getBehaveIcon();

    WebResourceResponse shouldInterceptRequest(String url);

    void onReceived(AdData adData, boolean status);

    void onReady(AdData adData, boolean status);

    void onAdFailed(AdData adData, String error, boolean status);

    void onDisplay(AdData adData, boolean status);

    void onRenderSuccess(AdData adData, boolean status);

    void setClickMotion(AdClickMotion adClickMotion, Rect rect);

    /**
     * final here is not part of the signature, so implementations may drop it.
     */
    void checkClick(String url, final Handler mHandler);

    void addViewFirst(AdAdapterBase adAdapterBase);
}
