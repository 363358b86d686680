/*
 * Bridges one ad platform to the host: each platform event comes in through a notify, report or
 * handle method and goes out to listener with adData attached. The aliases funnel into a few core
 * methods (onAdReceived, onAdReady, onAdDisplay, onAdClosed and onAdError), so changing a core
 * method changes every spelling that calls it. Events that only some hosts understand reach
 * listener only when it implements the matching sub-interface, and are dropped otherwise.
 * notifyAdsLoaded fills nativeItems, which getSufId searches, and destroyAd clears both
 * nativeItems and listener so that later platform callbacks reach no host.
 */
package ads.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalnotra.interfaces.AdBaseListener;
import com.jalnotra.interfaces.AdStateListener;
import com.jalnotra.interfaces.NativeAdListener;
import com.jalnotra.interfaces.SpreadAdListener;
import com.jalnotra.interfaces.VideoAdListener;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.utils.AdUtils;
import com.jd.ad.sdk.JADYunSdk;
import com.jd.ad.sdk.JADYunSdkConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import bean.AdData;

/**
 * Base of every platform adapter. AdHelper.handlerAd sets the host (listener) and the platform
 * entry (adData) before initAdapter and handleAd; the notify methods pass the platform's events on
 * to the host with adData. Several spellings of one event report the same host event.
 */
public abstract class AdAdapterBase {
    /**
     * Null before the host sets it and after destroyAd; every forwarding method checks for null or
     * uses instanceof, which is false on null, so events arriving then are dropped.
     */
    public AdStateListener listener;
    public AdData adData;
    public AdNativeInteractionListener nativeInteractionListener;
    /**
     * Raw list from the last notifyAdsLoaded; an element is either the platform item itself or a
     * Map whose "adItem" entry holds it, the two shapes getSufId accepts.
     */
    public ArrayList nativeItems;

    public abstract void handleAd(Context context, Bundle bundle);

    public abstract View getAdView();

    public void attachContext(Context context) {
    }

    public void initAdapter(Context context) {
    }

    /**
     * adData is kept, so getAgDataSrc still names the platform in log lines written after
     * destruction.
     */
    public void destroyAd() {
        listener = null;
        nativeItems = null;
    }

    /**
     * The base only logs the source and adds nothing to container.
     */
    public void showSpread(ViewGroup container) {
        AdUtils.logInfo("showSpread " + getAgDataSrc());
    }

    /**
     * The base returns false and shows nothing; playVideo below does the same for video.
     */
    public boolean showInstl(Activity activity) {
        return false;
    }

    public boolean playVideo(Context context) {
        return false;
    }

    public Intent getVideoData() {
        return null;
    }

    public void notifyWinPrice(Object bidId, long price) {
        AdUtils.logInfo("notifyWinPrice " + price);
    }

    public void notifyLossPrice(Object bidId, long price) {
        AdUtils.logInfo("notifyLossPrice " + price);
    }

    public void renderNativeAd(Object adItem, ViewGroup container, List<View> clickViews, AdNativeInteractionListener l) {
    }

    public View renderExpressNativeAd(Object adItem, AdNativeInteractionListener l) {
        // Keeps l even though the base renders no view and returns null, so an override that calls
        // super still has the listener stored.
        nativeInteractionListener = l;
        return null;
    }

    public void renderVideoAd(Object adItem, ViewGroup container) {
    }

    public void videoResume(Object adItem) {
    }

    public void videoStop(Object adItem) {
    }

    public int getSufId() {
        return 0;
    }

    public String getAgDataSrc() {
        // Gives an empty string when there is no adData, so log lines never read "null".
        return adData != null ? adData.getAggsrc() : "";
    }

    /**
     * Position of adItem among the native items last delivered; 0 for the first or an unknown one.
     */
    public int getSufId(Object adItem) {
        // Items are matched by identity, not equals. For example, nativeItems [a, {adItem=b}]
        // gives 0 for a and 1 for b. An item from another delivery, or a null list, also gives 0,
        // so 0 cannot tell the first item from a missing one.
        if (nativeItems == null) return 0;
        for (int i = 0; i < nativeItems.size(); i++) {
            Object item = nativeItems.get(i);
            if (item == adItem || (item instanceof Map && ((Map) item).get("adItem") == adItem)) return i;
        }
        return 0;
    }

    // ---- received
    public void onAdReceived(boolean status) {
        // status passes through unchanged; the argument-free aliases below always send true.
        if (listener != null) listener.onReceived(adData, status);
    }

    public void notifyAdReceived() {
        onAdReceived(true);
    }

    public void reportLoaded() {
        onAdReceived(true);
    }

    public void notifyLoadSuccess(boolean status) {
        onAdReceived(status);
    }

    public void handleVastParsed() {
        onAdReceived(true);
    }

    // ---- ready
    public void onAdReady(boolean status) {
        if (listener != null) listener.onReady(adData, status);
    }

    public void notifyAdReady() {
        onAdReady(true);
    }

    public void reportReady() {
        onAdReady(true);
    }

    public void notifyRenderSuccess(boolean status) {
        onAdReady(status);
    }

    public void notifyVideoReady() {
        onAdReady(true);
    }

    public void handleDownloadReady() {
        onAdReady(true);
    }

    /**
     * A splash that the platform has rendered (JD reports no other readiness).
     */
    public void notifyAdRendered(boolean status) {
        // Only a SpreadAdListener hears this; there is no plain-listener form, so other hosts
        // never learn of it.
        if (listener instanceof SpreadAdListener) ((SpreadAdListener) listener).onRenderSuccess(adData, status);
    }

    // ---- shown
    public void onAdDisplay(boolean status) {
        if (listener != null) listener.onDisplay(adData, status);
    }

    public void notifyAdShown(boolean status) {
        onAdDisplay(status);
    }

    public void notifyExposure(boolean status) {
        onAdDisplay(status);
    }

    public void notifyAdDisplayed() {
        onAdDisplay(true);
    }

    /**
     * Called with false when a video starts playing.
     */
    public void updatePlayState(boolean paused) {
        // A pause (true) is not forwarded; only starts reach the host.
        if (!paused) handlePlayStarted();
    }

    public void handlePlayStarted() {
        if (listener instanceof VideoAdListener) ((VideoAdListener) listener).onVideoPlayStarted(adData);
    }

    // ---- clicked
    public void onAdClick(MotionEvent event, String errorMsg, float x, float y) {
        // AdBaseListener is tested first, so a host that implements both interfaces gets
        // onViewClicked with the touch data and never onVideoClicked.
        if (listener instanceof AdBaseListener) {
            ((AdBaseListener) listener).onViewClicked(event, adData, errorMsg, x, y);
        } else if (listener instanceof VideoAdListener) {
            ((VideoAdListener) listener).onVideoClicked(adData);
        }
    }

    // ---- closed
    public void onAdClosed() {
        if (listener != null) listener.onCloseBtnClicked();
    }

    public void notifyAdClosed() {
        onAdClosed();
    }

    public void notifyClosed() {
        onAdClosed();
    }

    public void handleClose() {
        onAdClosed();
    }

    // ---- failed
    public void onAdError(String msg, boolean status) {
        // The log is written before the null check, so a failure after destroyAd still appears in
        // the log even though the host hears nothing.
        AdUtils.logInfo("adapter " + getAgDataSrc() + " failed: " + msg);
        if (listener != null) listener.onAdFailed(adData, msg, status);
    }

    /**
     * The one-argument failure aliases all pass false as the status.
     */
    public void onAdFailed(String msg) {
        onAdError(msg, false);
    }

    public void notifyAdFailed(String msg) {
        onAdError(msg, false);
    }

    public void reportError(String msg) {
        onAdError(msg, false);
    }

    public void handleError(String msg) {
        onAdError(msg, false);
    }

    // ---- native
    public void notifyAdsLoaded(ArrayList items) {
        // Stored before, and regardless of, the host callback, so getSufId can already resolve
        // these items while the host handles onNativeAdReturned, even for a host that is not a
        // native listener.
        nativeItems = items;
        if (listener instanceof NativeAdListener) ((NativeAdListener) listener).onNativeAdReturned(adData, items);
    }

    public void onAdLoaded(ArrayList items) {
        notifyAdsLoaded(items);
    }

    // ---- video
    public void onVideoFinished() {
        if (listener instanceof VideoAdListener) ((VideoAdListener) listener).onVideoPlayFinished(adData);
    }

    public void onRewarded(String rewardInfo) {
        if (listener instanceof VideoAdListener) ((VideoAdListener) listener).onRewarded(rewardInfo);
    }

    // ---- platform SDK set-up with the app's privacy answers
    /**
     * Starts the CSJ SDK for appId with CustomControllerImpl; callback hears when it is ready.
     */
    public static void getTTAdConfig(Context context, String appId, TTAdSdk.Callback callback) {
        // Static, so it can run before any adapter exists; init receives the config before start
        // is called, and callback hears only the outcome of start.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .customController(new CustomControllerImpl())
                .build();
        TTAdSdk.init(context, config);
        TTAdSdk.start(callback);
    }

    /**
     * Starts the JD SDK for appId with PrivateControllerImpl.
     */
    public void getJDAdConfig(Context context, String appId) {
        // Unlike the CSJ set-up, this is an instance method and reports no readiness to the
        // caller.
        JADYunSdk.init(context, new JADYunSdkConfig.Builder()
                .setAppId(appId)
                .setPrivateController(new PrivateControllerImpl())
                .build());
    }
}
