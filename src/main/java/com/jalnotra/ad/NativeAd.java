/*
 * Each instance asks the bid server for native ads at construction and delivers them to
 * nativeListener as a list of maps. A bid ad with a native bean is turned into one NativeAdView by
 * createBidAds and passed through onNativeAdReturned, the same path a platform's ads take. Render
 * and video calls look up the map's "adItem" entry and send it to that view or to the loaded
 * adapter. viewListeners ties each SDK view to the app listener given in renderExpressNativeAd, so
 * that view's later events reach that listener. destroy releases the adapter and every registered
 * view.
 */
package com.jalnotra.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotra.interfaces.NativeAdListener;
import com.jalnotra.interfaces.NativeAdViewListener;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.open.interfaces.AdViewNativeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bean.AdBean;
import bean.AdData;
import bean.NativeAdBean;
import nativead.NativeAdView;
import report.UrlReporter;

/**
 * One native ad request: asks the bid server, then either builds the SDK's own NativeAdView for
 * the bid ad or tries the platforms of its waterfall in turn until one returns ads. Ads reach the
 * app as maps; the render calls go to the platform that returned them.
 */
public class NativeAd extends AdHelper implements NativeAdListener, NativeAdViewListener {
    /**
     * Set before requestAd in the constructor, so the getters the adapters call already return
     * them when the request starts.
     */
    public final int adCount;
    public final int nativeWidth;
    public final int nativeHeight;
    public AdViewNativeListener nativeListener;
    /**
     * Filled by renderExpressNativeAd and emptied by onNativeViewClosed and destroy; its keys are
     * also the views destroy tears down.
     */
    public final HashMap<NativeAdView, AdNativeInteractionListener> viewListeners = new HashMap<>();

    public NativeAd(Context context, String appId, String posId, int adCount, int width, int height) {
        super(context, appId, posId);
        this.adCount = adCount;
        this.nativeWidth = width;
        this.nativeHeight = height;
        requestAd(AD_TYPE_NATIVE, 0);
    }

    @Override
    public boolean handleBidAd(AdBean bean) {
        // A response without a native bean is refused with false; nothing is built for it.
        if (bean.getNativeAdBean() == null) return false;
        onNativeAdReturned(null, createBidAds(bean));
        return true;
    }

    /**
     * The bid ad in the SDK's own view, as a one-ad list.
     */
    public ArrayList createBidAds(AdBean bean) {
        NativeAdBean nativeBean = bean.getNativeAdBean();
        // A non-positive native type falls back to the small type, so a bean whose getNativeType()
        // returns 0 renders as NATIVE_SMALL_TYPE.
        int type = nativeBean.getNativeType() > 0 ? nativeBean.getNativeType() : NativeAdView.NATIVE_SMALL_TYPE;
        NativeAdView view = new NativeAdView(context, bean, type, nativeWidth, nativeHeight, this);
        // The view gets its type, title and subtitle through this bundle; a video type goes to
        // setVideoData and every other type to setData.
        Bundle data = new Bundle();
        data.putInt("nativeType", type);
        data.putString("title", nativeBean.getTitle());
        data.putString("subTitle", nativeBean.getSubTitle());
        // The app reads this map: "nativeView" and "adItem" hold the same view, and "adItem" is
        // the key the render and video methods look up to route the call.
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", nativeBean.getTitle());
        map.put("description", nativeBean.getSubTitle());
        map.put("imageUrl", nativeBean.getImageUrl());
        map.put("adType", 4);
        map.put("nativeView", view);
        map.put("adItem", view);
        if (type == NativeAdView.NATIVE_VIDEO_TYPE) view.setVideoData(data);
        else view.setData(data);
        ArrayList list = new ArrayList();
        list.add(map);
        return list;
    }

    @Override
    public void fail(String msg) {
        // With no listener set, the failure goes nowhere.
        if (nativeListener != null) nativeListener.onAdFailedReceived(msg);
    }

    public void renderNativeAd(HashMap<String, Object> ad, ViewGroup container, List<View> clickViews, AdNativeInteractionListener l) {
        // Only a platform's ad renders here; with no adapter loaded the call does nothing.
        if (adapter != null) adapter.renderNativeAd(ad.get("adItem"), container, clickViews, l);
    }

    /**
     * The SDK's own view gets its image (and reports itself rendered) or starts its video here; a
     * platform's view gets its listener.
     */
    public void renderExpressNativeAd(HashMap<String, Object> ad, AdNativeInteractionListener l) {
        Object item = ad.get("adItem");
        if (item instanceof NativeAdView) {
            NativeAdView view = (NativeAdView) item;
            // The logo uses the bid ad's bean, since the SDK's own view only ever shows the bid
            // ad.
            NativeAdBean nativeBean = adsBean.getNativeAdBean();
            viewListeners.put(view, l);
            // With a child of id 80008 present the logo is set with mode 3 and the video url;
            // otherwise with mode 2 and the image url, or "" when that is null.
            if (view.findViewById(80008) != null) view.setAdLogo(3, nativeBean.getVideoUrl());
            else view.setAdLogo(2, nativeBean.getImageUrl() != null ? nativeBean.getImageUrl() : "");
        } else if (adapter != null) {
            adapter.renderExpressNativeAd(item, l);
        }
    }

    public void renderVideoAd(HashMap<String, Object> ad, ViewGroup container) {
        if (adapter != null) adapter.renderVideoAd(ad.get("adItem"), container);
    }

    public void videoResume(HashMap<String, Object> ad) {
        if (adapter != null) adapter.videoResume(ad.get("adItem"));
    }

    public void videoStop(HashMap<String, Object> ad) {
        if (adapter != null) adapter.videoStop(ad.get("adItem"));
    }

    /**
     * The adapter is released first, then each SDK view, and the listener is dropped last, so no
     * further ads reach the app.
     */
    public void destroy() {
        if (adapter != null) adapter.destroyAd();
        adapter = null;
        for (NativeAdView view : viewListeners.keySet()) view.destroy();
        viewListeners.clear();
        nativeListener = null;
    }

    // ---- the host side of the platform adapters

    @Override
    public int getAdCount() {
        return adCount;
    }

    @Override
    public int getNativeWidth() {
        return nativeWidth;
    }

    @Override
    public int getNativeHeight() {
        return nativeHeight;
    }

    @Override
    public void onNativeAdReturned(AdData adData, List adsBeans) {
        // A null or empty list counts as a failure, so adapters and the bid path share one failure
        // route.
        if (adsBeans == null || adsBeans.isEmpty()) {
            onAdFailed(adData, "no native ad", false);
        } else if (nativeListener != null) {
            // The list is copied into a new ArrayList; with no listener set the ads are dropped.
            nativeListener.onAdReceived(new ArrayList<HashMap<String, Object>>(adsBeans));
        }
    }

    /**
     * Ads reach the app only through onNativeAdReturned, so the receive, ready and close events of
     * an adapter are ignored.
     */
    @Override
    public void onReceived(AdData adData, boolean status) {
    }

    @Override
    public void onReady(AdData adData, boolean status) {
    }

    @Override
    public void onDisplay(AdData adData, boolean status) {
        // Only a platform's display carries adData and reports its impression urls here; the bid
        // ad's display is reported in onNativeViewDisplayed.
        if (adData != null) UrlReporter.reportOtherUrls(adData.getImpUrls());
    }

    @Override
    public void onCloseBtnClicked() {
    }

    // ---- events of the SDK's own native view

    @Override
    public void onNativeViewRendered(String adId, NativeAdView view) {
        AdNativeInteractionListener l = viewListeners.get(view);
        if (l != null) l.onNativeViewRendered(view);
    }

    @Override
    public void onNativeViewRenderFailed(String adId, String error) {
        // The failure names no view, so every registered listener is told.
        for (AdNativeInteractionListener l : viewListeners.values()) l.onNativeViewRenderFailed(error);
    }

    @Override
    public void onNativeViewDisplayed(String adId, NativeAdView view) {
        // The bid ad's display trackers are reported with -999 for both coordinates.
        reportBidUrls(adsBean.getExtSRpt(), -999, -999, false);
        AdNativeInteractionListener l = viewListeners.get(view);
        if (l != null) l.onNativeViewDisplayed(view);
    }

    /**
     * The bid ad's click: reported with the touch point the view collected, then its landing page
     * opened.
     */
    @Override
    public void onNativeViewClicked(String adId, NativeAdView view) {
        reportBidUrls(adsBean.getExtCRpt(), adsBean.action_down_x, adsBean.action_down_y, true);
        openUrl(adsBean, adsBean.action_down_x, adsBean.action_down_y, adsBean.getAdLink(), null);
        AdNativeInteractionListener l = viewListeners.get(view);
        if (l != null) l.onNativeViewClicked(view);
    }

    @Override
    public void onNativeViewClosed(NativeAdView view) {
        // The view is unregistered before it is destroyed, and its listener hears of the close
        // after that.
        AdNativeInteractionListener l = viewListeners.remove(view);
        view.destroy();
        if (l != null) l.onAdClosed(view);
    }

    /**
     * Video points 1 (start) and 3 (midpoint) report the bid ad's start and middle trackers.
     */
    @Override
    public void onNativeVideoReportPoint(NativeAdView view, int point) {
        // Only points 1 and 3 have trackers; any other point returns here. Each url has its hot
        // keys filled from this context and the bid bean, with -999 coordinates.
        String[] urls = point == 1 ? adsBean.getSpTrackers() : point == 3 ? adsBean.getMpTrackers() : null;
        if (urls == null) return;
        for (String url : urls) {
            UrlReporter.reportOtherUrls(UrlReporter.replaceHotKeys(url,
                    UrlReporter.getHK_Values(context, -999, -999, false, true, adsBean)));
        }
    }
}
