package com.jalnotra.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnotra.interfaces.AdActionListener;
import com.jalnotra.interfaces.AdViewListener;
import com.jalnotra.utils.AdUtils;

import ads.adapter.AdSession;
import ads.adapter.WebContentLoader;
import ads.adapter.WebDialogDismissListener;
import ads.web.AdWebContainer;
import bean.AdBean;
import bean.AdData;

/**
 * One interstitial: asks the bid server for it, then hands a video to the video manager, keeps the
 * bid ad's own html for showInstl, or tries the platforms of its waterfall in turn until one has
 * loaded.
 */
public class InterstitialAd extends AdHelper implements AdViewListener {
    public final boolean autoCountdown;
    public AdSession session;
    public Dialog dialog;

    public InterstitialAd(Context context, String appId, String posId, boolean autoCountdown) {
        super(context, appId, posId);
        this.autoCountdown = autoCountdown;
        requestAd(AD_TYPE_INSTL, AD_SIZE_FULL);
    }

    @Override
    public boolean handleBidAd(AdBean bean) {
        if (isVideo(bean)) {
            // A video interstitial: the video manager plays it from this response.
            VideoAdManager.getInstance(context).init(appId, posId, bean.rawData, new VideoCallbackAdapter(this));
        } else if (!TextUtils.isEmpty(bean.getXhtml())) {
            onReceived(null, true);
            onReady(null, true);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A video interstitial carries a video bean or its own VAST xml.
     */
    public static boolean isVideo(AdBean bean) {
        return bean.getVideoBean() != null || !TextUtils.isEmpty(bean.getVastXml());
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
        if (adsBean != null && isVideo(adsBean)) {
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

    // ---- events of the platform adapters and of the html dialog

    @Override
    public void onDisplay(AdData adData, boolean status) {
        if (adData == null) reportBidUrls(adsBean.getExtSRpt(), -999, -999, false);
        super.onDisplay(adData, status);
    }

    @Override
    public void onCloseBtnClicked() {
        session = null;
        super.onCloseBtnClicked();
    }

    @Override
    public void onVisibilityChange(int visibility) {
        AdUtils.logInfo("instl visibility " + visibility);
    }

    @Override
    public int getDisplayMode() {
        return 2;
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
