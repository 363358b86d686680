/*
 * Serves the app's native calls by passing each one to the current NativeAd; when there is none,
 * every call does nothing. A load with an empty appId or posId is refused and leaves the current
 * ad in place.
 */
package com.jalnotra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotra.open.NativeManager;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.open.interfaces.AdViewNativeListener;
import com.jalnotra.utils.AdUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Holds at most one NativeAd; each accepted load replaces it. The listener is kept across loads.
 */
public class NativeAdManagerImpl implements NativeManager {
    public NativeAd nativeAd;
    public AdViewNativeListener listener;

    @Override
    public void loadNativeAd(Context context, String appId, String posId, int adCount, int width, int height) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            AdUtils.logInfo("appId或者posId参数不正确，请传入正确值后再试！");
            return;
        }
        AdUtils.logInfo("loadNativeAd appId: " + appId + "posId" + posId);
        // The old ad is destroyed before it is replaced, so its adapter and views are released and
        // its events stop.
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = new NativeAd(context, appId, posId, adCount, width, height);
        // The listener kept from setNativeListener carries over to each new ad.
        nativeAd.nativeListener = listener;
    }

    @Override
    public void setNativeListener(AdViewNativeListener listener) {
        this.listener = listener;
        // A listener set after loading reaches the ad already in flight as well.
        if (nativeAd != null) nativeAd.nativeListener = listener;
    }

    @Override
    public void renderNativeAd(HashMap<String, Object> ad, ViewGroup container, List<View> clickViews, AdNativeInteractionListener l) {
        if (nativeAd != null) nativeAd.renderNativeAd(ad, container, clickViews, l);
    }

    @Override
    public void renderExpressNativeAd(HashMap<String, Object> ad, AdNativeInteractionListener l) {
        if (nativeAd != null) nativeAd.renderExpressNativeAd(ad, l);
    }

    @Override
    public void renderVideoAd(HashMap<String, Object> ad, ViewGroup container) {
        if (nativeAd != null) nativeAd.renderVideoAd(ad, container);
    }

    @Override
    public void videoResume(HashMap<String, Object> ad) {
        if (nativeAd != null) nativeAd.videoResume(ad);
    }

    @Override
    public void videoStop(HashMap<String, Object> ad) {
        if (nativeAd != null) nativeAd.videoStop(ad);
    }

    @Override
    public void destroy() {
        // After destroy every render call is a no-op until the next load; the listener stays for
        // that load.
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = null;
    }
}
