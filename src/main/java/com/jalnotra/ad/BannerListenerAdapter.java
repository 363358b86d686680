/*
 * Adapts the internal ad lifecycle callbacks to the public banner listener: received, failed,
 * displayed, clicked and closed events are forwarded to the matching listener method, while ready,
 * render-success and spread-prepare-closed events are only logged. The AdHelper argument is never
 * passed on.
 */
package com.jalnotra.ad;

import com.jalnotra.interfaces.AdActionListener;
import com.jalnotra.open.interfaces.AdViewBannerListener;
import com.jalnotra.utils.AdUtils;

/**
 * Banner回调结果 转换
 */
public final class BannerListenerAdapter
        implements AdActionListener {
    /**
     * May be null; every forwarding method checks it first, so a null listener just drops the
     * forwarded calls.
     */
    public final AdViewBannerListener listener;

    public BannerListenerAdapter(AdViewBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Ready is not forwarded, so the banner listener learns of a loaded ad only through
     * onAdReceived.
     */
    @Override
    public void onAdReady(AdHelper ad) {
        AdUtils.logInfo("onAdReady");
    }

    /**
     * Forwards to the listener's onAdReceived.
     */
    @Override
    public void onAdReceived(AdHelper ad) {
        AdUtils.logInfo("onAdRecieved");
        if (null != listener) {
            listener.onAdReceived();
        }
    }


    @Override
    public void onAdReceiveFailed(AdHelper ad, String errorCode) {
        com.bytedance.sdk.openadsdk.core.component.reward.view.lp.a_2.k("onAdRecieveFailed" + "errorCode", errorCode);
        if (null != listener) {
            // The error code reaches the listener unchanged, including an empty or null code.
            listener.onAdFailedReceived(errorCode);
        }
    }

    @Override
    public void onAdDisplayed(AdHelper ad) {
        AdUtils.logInfo("onAdDisplayed");
        if (null != listener) {
            listener.onAdDisplayed();
        }
    }

    @Override
    public void onAdClicked(AdHelper ad) {
        AdUtils.logInfo("onAdClicked");
        if (null != listener) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosedAd(AdHelper ad) {
        AdUtils.logInfo("onAdClosedAd");
        if (null != listener) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onRenderSuccess() {
        AdUtils.logInfo("onRenderSuccess");
    }

    @Override
    public void onAdSpreadPrepareClosed() {
        AdUtils.logInfo("onAdSpreadPrepareClosed");
    }
}
