package com.jalnotra.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotra.interfaces.AdActionListener;
import com.jalnotra.interfaces.AdViewListener;
import com.jalnotra.utils.AdUtils;

import ads.privacy.AdAdapterBase;
import bean.AdBean;
import bean.AdData;
import report.UrlReporter;

/**
 * One banner: asks the bid server for an ad every refresh period, tries the platforms of its
 * waterfall in turn, and keeps the current platform's view (with an optional close button) in the
 * banner layout.
 */
public class BannerAd extends AdHelper implements AdViewListener {
    public final RelativeLayout bannerLayout;
    public final TextView closeBtn;
    public final int layoutID;
    public int refreshTime;
    public boolean stopped;
    public boolean showCloseBtn;
    public final Runnable refreshTask = this::request;

    public BannerAd(Context context, String appId, String posId, int layoutID, int refreshTime) {
        super(context, appId, posId);
        this.layoutID = layoutID;
        this.refreshTime = refreshTime;
        bannerLayout = new RelativeLayout(context);
        closeBtn = new TextView(context);
        closeBtn.setText("X");
        closeBtn.setGravity(Gravity.CENTER);
        closeBtn.setBackgroundColor(Color.parseColor("#88000000"));
        closeBtn.setTextColor(Color.WHITE);
        closeBtn.setOnClickListener(v -> onCloseBtnClicked());
        closeBtn.setVisibility(View.GONE);
        request();
    }

    /**
     * Asks for the next ad and plans the one after it.
     */
    public void request() {
        handler.removeCallbacks(refreshTask);
        if (stopped) return;
        requestAd(AD_TYPE_BANNER, layoutID);
        if (refreshTime > 0) handler.postDelayed(refreshTask, refreshTime * 1000L);
    }

    @Override
    public void onAdBeanReceived(AdBean bean, String error) {
        if (!stopped) super.onAdBeanReceived(bean, error);
    }

    public RelativeLayout getBannerLayout() {
        return bannerLayout;
    }

    public void setOnAdViewListener(AdActionListener listener) {
        this.onAdInstlListener = listener;
    }

    public void setRefreshTime(int seconds) {
        this.refreshTime = seconds;
        handler.removeCallbacks(refreshTask);
        if (!stopped && seconds > 0) handler.postDelayed(refreshTask, seconds * 1000L);
    }

    public void stopRequest() {
        stopped = true;
        handler.removeCallbacks(refreshTask);
    }

    public void setShowCloseBtn(boolean show) {
        this.showCloseBtn = show;
        closeBtn.setVisibility(show && bannerLayout.getChildCount() > 1 ? View.VISIBLE : View.GONE);
    }

    // ---- events of the platform adapters

    /**
     * The new platform's view replaces the last one in the layout, under the close button.
     */
    @Override
    public void addViewFirst(AdAdapterBase adAdapterBase) {
        if (adapter != null && adapter != adAdapterBase) adapter.destroyAd();
        adapter = adAdapterBase;
        bannerLayout.removeAllViews();
        View adView = adAdapterBase.getAdView();
        if (adView != null) {
            if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            bannerLayout.addView(adView, params);
        }
        int side = (int) (20 * AdUtils.getDensity(context));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(side, side);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bannerLayout.addView(closeBtn, closeParams);
        setShowCloseBtn(showCloseBtn);
    }

    @Override
    public void onReceived(AdData adData, boolean status) {
        if (status) super.onReceived(adData, status);
    }

    @Override
    public void onReady(AdData adData, boolean status) {
        if (status) super.onReady(adData, status);
    }

    /**
     * Reports the platform's impression urls (with the refresh count of the platform's banner as
     * sufid), or the bid ad's.
     */
    @Override
    public void onDisplay(AdData adData, boolean status) {
        if (adData == null) {
            reportBidUrls(adsBean.getExtSRpt(), -999, -999, false);
        } else {
            int sufId = adapter != null ? adapter.getSufId() : 0;
            UrlReporter.reportOtherUrls(adData.getImpUrls() + (sufId > 0 ? "&sufid=" + sufId : ""));
        }
        if (onAdInstlListener != null) onAdInstlListener.onAdDisplayed(this);
    }

    /**
     * A platform has opened its ad itself; a bid ad's landing page is opened here, after the
     * confirm dialog when one is needed.
     */
    @Override
    public void onViewClicked(MotionEvent event, AdData adData, String errorMsg, float x, float y) {
        if (adData == null) {
            int downX = event != null ? (int) event.getX() : -999;
            int downY = event != null ? (int) event.getY() : -999;
            reportBidUrls(adsBean.getExtCRpt(), downX, downY, true);
            if (needConfirmDialog()) {
                createConfirmDialog(context, adsBean, "", true,
                        new OpenUrlClickListener(this, adsBean.getAdLink()),
                        new ClickNumIncrementListener(adsBean, true));
            } else {
                openUrl(adsBean, downX, downY, adsBean.getAdLink(), null);
            }
        }
        super.onViewClicked(event, adData, errorMsg, x, y);
    }

    /**
     * The closed banner leaves the layout and is not refreshed any more.
     */
    @Override
    public void onCloseBtnClicked() {
        stopRequest();
        bannerLayout.removeAllViews();
        if (adapter != null) adapter.destroyAd();
        adapter = null;
        super.onCloseBtnClicked();
    }

    /**
     * The failed platform's view leaves the layout before the next one is tried.
     */
    @Override
    public void rotatedAd(Message msg) {
        if (adapter != null) adapter.destroyAd();
        bannerLayout.removeAllViews();
        super.rotatedAd(msg);
    }

    @Override
    public boolean getCloseable() {
        return showCloseBtn;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        AdUtils.logInfo("banner visibility " + visibility);
    }

    @Override
    public int getDisplayMode() {
        return 0;
    }
}
