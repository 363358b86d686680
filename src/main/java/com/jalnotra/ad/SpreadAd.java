package com.jalnotra.ad;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;

import com.jalnotra.interfaces.AdActionListener;
import com.jalnotra.interfaces.SpreadAdListener;
import com.jalnotra.open.AdSize;
import com.jalnotra.utils.AdUtils;

import ads.privacy.AdAdapterBase;
import bean.AdBean;
import bean.AdData;
import report.UrlReporter;
import touch.AdClickMotion;

/**
 * One splash ad: asks the bid server for it, then tries the platforms of its waterfall in turn
 * until one is ready, and shows that one in the container given to showAd.
 */
public class SpreadAd extends AdHelper implements SpreadAdListener {
    public AdSize adSize;
    public AdActionListener actionListener;
    public ViewGroup container;
    public boolean ready;
    public boolean shown;
    public int notifyType;
    public Integer backgroundColor;
    public AdClickMotion clickMotion;
    public Rect clickRect;

    public SpreadAd(Context context, String appId, String posId, AdSize adSize) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.adSize = adSize;
        requestAd(AD_TYPE_SPREAD, AD_SIZE_FULL);
    }

    @Override
    public void onAdBeanReceived(AdBean bean, String error) {
        adsBean = bean;
        if (bean == null) {
            fail(error);
        } else if (!rotateFrom(0, adapterExtras())) {
            fail("NO_FILL");
        }
    }

    public Bundle adapterExtras() {
        Bundle bundle = new Bundle();
        if (adSize != null) {
            bundle.putIntArray("adSize", new int[]{adSize.getWidth(), adSize.getHeight()});
        }
        return bundle;
    }

    public void fail(String msg) {
        if (actionListener != null) actionListener.onAdRecieveFailed(this, msg);
    }

    public void setOnAdSpreadListener(AdActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Shows the ready platform's splash in parent; before it is ready, it is shown once it is.
     */
    public void showAd(ViewGroup parent) {
        this.container = parent;
        showIfReady();
    }

    public void showIfReady() {
        if (ready && !shown && container != null && adapter != null) {
            shown = true;
            if (backgroundColor != null) container.setBackgroundColor(backgroundColor);
            adapter.showSpread(container);
        }
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setSpreadNotifyType(int type) {
        this.notifyType = type;
    }

    public void onPause() {
        AdUtils.logInfo("SpreadAd onPause");
    }

    public void onResume() {
        AdUtils.logInfo("SpreadAd onResume");
    }

    public long getPrice() {
        return adsBean != null ? adsBean.getEcpm() : 0;
    }

    public void notifyWinPrice(long price) {
        if (adsBean == null) return;
        adsBean.setWinPrice(price);
        UrlReporter.reportOtherUrls(UrlReporter.replaceHotKeys(adsBean.getWurl(),
                UrlReporter.getHK_Values(context, -999, -999, false, false, adsBean)));
        if (adapter != null) adapter.notifyWinPrice(null, price);
    }

    public void notifyLossReason(long winPrice, String lossReason, String winPlatform) {
        if (adsBean == null) return;
        adsBean.setLossPrice(winPrice);
        adsBean.setLossReason(lossReason);
        adsBean.setWinPlatform(winPlatform);
        UrlReporter.reportOtherUrls(UrlReporter.replaceHotKeys(adsBean.getLurl(),
                UrlReporter.getHK_Values(context, -999, -999, false, false, adsBean)));
        if (adapter != null) adapter.notifyLossPrice(adsBean, winPrice);
    }

    public void destroy() {
        if (adapter != null) adapter.destroyAd();
        adapter = null;
        actionListener = null;
    }

    // ---- events of the platform adapters

    @Override
    public void addViewFirst(AdAdapterBase adAdapterBase) {
        this.adapter = adAdapterBase;
    }

    @Override
    public void onReceived(AdData adData, boolean status) {
        if (actionListener != null) actionListener.onAdRecieved(this);
    }

    @Override
    public void onReady(AdData adData, boolean status) {
        ready = true;
        if (actionListener != null) actionListener.onAdReady(this);
        handler.post(this::showIfReady);
    }

    @Override
    public void onRenderSuccess(AdData adData, boolean status) {
        if (actionListener != null) actionListener.onRenderSuccess();
        ready = true;
        handler.post(this::showIfReady);
    }

    @Override
    public void onDisplay(AdData adData, boolean status) {
        if (adData != null) UrlReporter.reportOtherUrls(adData.getImpUrls());
        if (actionListener != null) actionListener.onAdDisplayed(this);
    }

    @Override
    public void onViewClicked(MotionEvent event, AdData adData, String errorMsg, float x, float y) {
        if (adData != null) UrlReporter.reportOtherUrls(adData.getCliUrls());
        if (actionListener != null) actionListener.onAdClicked(this);
    }

    @Override
    public void onCloseBtnClicked() {
        if (actionListener != null) actionListener.onAdClosedAd(this);
    }

    /**
     * A platform failed: its failure url is reported and the next platform of the waterfall is
     * tried. Handled on the next main-loop turn, after the adapter that failed has been stored.
     */
    @Override
    public void onAdFailed(final AdData adData, final String error, boolean status) {
        handler.post(() -> {
            if (adapter != null && adapter.adData != adData) return;
            if (adData != null) UrlReporter.reportOtherUrls(adData.getFailUrls(), error);
            Message msg = Message.obtain();
            msg.arg1 = getAgDataBeanPosition(adsBean, adData);
            msg.obj = error;
            rotatedAd(msg);
        });
    }

    /**
     * Goes on with the waterfall entry msg.arg1 (-1: none left, msg.obj the last error).
     */
    @Override
    public void rotatedAd(Message msg) {
        ready = false;
        adapter = null;
        if (msg.arg1 < 0 || !rotateFrom(msg.arg1, adapterExtras())) {
            fail(msg.obj != null ? msg.obj.toString() : "rotated error");
        }
    }

    @Override
    public AdBean getAdsBean() {
        return adsBean;
    }

    @Override
    public boolean getCloseble() {
        return true;
    }

    @Override
    public boolean needConfirmDialog() {
        return AdUtils.needConfirm(context, adsBean != null ? adsBean.getAdAct() : 0);
    }

    @Override
    public boolean isClickableConfirm() {
        return needConfirmDialog();
    }

    @Override
    public String getAdLogo() {
        return adsBean != null ? adsBean.getAdLogoUrl() : null;
    }

    @Override
    public Drawable getSpreadLogo() {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    @Override
    public String getAdIcon() {
        return adsBean != null ? adsBean.getAdIconUrl() : null;
    }

    @Override
    public int getNotifyType() {
        return notifyType;
    }

    @Override
    public String getBehaveIcon() {
        return getAdIcon();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(String url) {
        return null;
    }

    @Override
    public void setClickMotion(AdClickMotion adClickMotion, Rect rect) {
        this.clickMotion = adClickMotion;
        this.clickRect = rect;
    }

    @Override
    public void checkClick(String url, Handler mHandler) {
        openUrl(adsBean, -999, -999, url, null);
    }
}
