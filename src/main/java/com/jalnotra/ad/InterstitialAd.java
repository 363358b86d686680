package com.jalnotra.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnotra.interfaces.AdActionListener;
import com.jalnotra.interfaces.AdViewListener;
import com.jalnotra.utils.AdUtils;

import ads.adapter.AdSession;
import ads.adapter.WebContentLoader;
import ads.adapter.WebDialogDismissListener;
import ads.privacy.AdAdapterBase;
import ads.web.AdWebContainer;
import bean.AdBean;
import bean.AdData;
import report.UrlReporter;
import touch.AdClickMotion;

/**
 * One interstitial: asks the bid server for it, then hands a video to the video manager, keeps the
 * bid ad's own html for showInstl, or tries the platforms of its waterfall in turn until one has
 * loaded.
 */
public class InterstitialAd extends AdHelper implements AdViewListener {
    public final boolean autoCountdown;
    public AdActionListener onAdInstlListener;
    public AdSession session;
    public Dialog dialog;
    public AdClickMotion clickMotion;
    public Rect clickRect;

    public InterstitialAd(Context context, String appId, String posId, boolean autoCountdown) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.autoCountdown = autoCountdown;
        requestAd(AD_TYPE_INSTL, AD_SIZE_FULL);
    }

    @Override
    public void onAdBeanReceived(AdBean bean, String error) {
        adsBean = bean;
        if (bean == null) {
            fail(error);
        } else if (bean.getVideoBean() != null || !TextUtils.isEmpty(bean.getVastXml())) {
            // A video interstitial: the video manager plays it from this response.
            VideoAdManager.getInstance(context).init(appId, posId, bean.rawData, new VideoCallbackAdapter(this));
        } else if (!TextUtils.isEmpty(bean.getXhtml())) {
            onReceived(null, true);
            onReady(null, true);
        } else if (!rotateFrom(0, new Bundle())) {
            fail("NO_FILL");
        }
    }

    public void fail(String msg) {
        if (onAdInstlListener != null) onAdInstlListener.onAdRecieveFailed(this, msg);
    }

    public void setOnAdInstlListener(AdActionListener listener) {
        this.onAdInstlListener = listener;
    }

    /**
     * Shows the loaded platform's interstitial, or the bid ad's html in a dialog whose taps go
     * through the click confirm.
     */
    public void showInstl(Activity activity) {
        if (adapter != null) {
            if (!adapter.showInstl(activity)) AdUtils.logInfo("instl not ready");
            return;
        }
        if (adsBean != null && (adsBean.getVideoBean() != null || !TextUtils.isEmpty(adsBean.getVastXml()))) {
            VideoAdManager.getInstance(context).playVideo(activity);
            return;
        }
        if (adsBean == null || TextUtils.isEmpty(adsBean.getXhtml()) || session != null) {
            AdUtils.logInfo("instl not ready");
            return;
        }
        AdWebContainer webContainer = new AdWebContainer(activity);
        session = new AdSession(adsBean, webContainer, activity.getRequestedOrientation(), this);
        context = activity;
        WebView webView = webContainer.getWebView();
        webContainer.setWebViewMotion(new WebViewClickHandler(this, webContainer, webView, clickRect, adsBean));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                checkClick(url, handler);
                return true;
            }
        });
        WebDialogDismissListener dismissListener = new WebDialogDismissListener(session, activity);
        dialog = new Dialog(activity);
        dialog.setContentView(webContainer);
        dialog.setOnDismissListener(d -> dismissListener.onDismiss());
        handler.post(new WebContentLoader(session));
        dialog.show();
        onDisplay(null, true);
        if (autoCountdown) handler.postDelayed(dialog::dismiss, 5000);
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

    // ---- events of the platform adapters and of the html dialog

    @Override
    public void addViewFirst(AdAdapterBase adAdapterBase) {
        this.adapter = adAdapterBase;
    }

    @Override
    public void onReceived(AdData adData, boolean status) {
        if (onAdInstlListener != null) onAdInstlListener.onAdRecieved(this);
    }

    @Override
    public void onReady(AdData adData, boolean status) {
        if (onAdInstlListener != null) onAdInstlListener.onAdReady(this);
    }

    @Override
    public void onDisplay(AdData adData, boolean status) {
        if (adData == null) reportBidUrls(adsBean.getExtSRpt(), -999, -999, false);
        else UrlReporter.reportOtherUrls(adData.getImpUrls());
        if (onAdInstlListener != null) onAdInstlListener.onAdDisplayed(this);
    }

    @Override
    public void onViewClicked(MotionEvent event, AdData adData, String errorMsg, float x, float y) {
        if (adData != null) UrlReporter.reportOtherUrls(adData.getCliUrls());
        if (onAdInstlListener != null) onAdInstlListener.onAdClicked(this);
    }

    @Override
    public void onCloseBtnClicked() {
        session = null;
        if (onAdInstlListener != null) onAdInstlListener.onAdClosedAd(this);
    }

    /**
     * A platform failed: its failure url is reported and the next platform of the waterfall is
     * tried, on the next main-loop turn (after the failed adapter has been stored).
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

    @Override
    public void rotatedAd(Message msg) {
        adapter = null;
        if (msg.arg1 < 0 || !rotateFrom(msg.arg1, new Bundle())) {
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
    public void onVisiblityChange(int visibility) {
        AdUtils.logInfo("instl visibility " + visibility);
    }

    @Override
    public int getDisplayMode() {
        return 2;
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
    public String getAdIcon() {
        return adsBean != null ? adsBean.getAdIconUrl() : null;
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

    /**
     * A link the page opens is the bid ad's click: reported, then opened.
     */
    @Override
    public void checkClick(String url, Handler mHandler) {
        reportBidUrls(adsBean.getExtCRpt(), adsBean.action_down_x, adsBean.action_down_y, true);
        openUrl(adsBean, adsBean.action_down_x, adsBean.action_down_y, url, null);
        onViewClicked(null, null, null, -999, -999);
    }
}
