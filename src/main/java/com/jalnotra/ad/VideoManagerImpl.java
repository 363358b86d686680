/*
 * Implements the public VideoManager by delegating to a VideoAdManager obtained in loadVideoAd,
 * which must succeed with non-empty ids before any other call reaches the ad manager. Listener
 * registration wraps the caller's listener in a VideoListenerAdapter that points back to this
 * object for orientation. Orientation is the one setting also kept locally.
 */
package com.jalnotra.ad;

import android.content.Context;
import android.text.TextUtils;

import com.jalnotra.open.AdLossInfo;
import com.jalnotra.open.VideoManager;
import com.jalnotra.open.interfaces.AdViewVideoListener;
import com.jalnotra.utils.AdUtils;

/**
 * All calls do nothing, or return a default, until loadVideoAd has set videoAdManager.
 */
public class VideoManagerImpl implements VideoManager {
    /**
     * Replaced on each successful loadVideoAd with whatever VideoAdManager.getInstance returns for
     * the given context.
     */
    public VideoAdManager videoAdManager;
    /**
     * Read by VideoListenerAdapter.getOrientation through its owner reference; 0 until set.
     */
    public int orientation;

    @Override
    public void autoCloseEnable(boolean closeable) {
        AdUtils.logInfo("autoCloseEnable enable:" + closeable);
        if (videoAdManager != null) {
            videoAdManager.autoCloseEnable(closeable);
        }
    }

    @Override
    public long getPrice() {
        if (videoAdManager != null) {
            return videoAdManager.getPrice();
        }
        // 0 stands for no known price, since nothing has been loaded yet.
        return 0L;
    }


    @Override
    public boolean isReady() {
        AdUtils.logInfo("isReady");
        if (videoAdManager != null) {
            return videoAdManager.isReady();
        }
        return false;
    }

    @Override
    public void loadVideoAd(Context context, String appId, String posId) {
        // A null or empty appId or posId returns early, so any previously loaded videoAdManager
        // stays in place.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            AdUtils.logInfo("appId或者posId参数不正确，请传入正确值后再试！");
            return;
        }
        AdUtils.logInfo("loadVideoAd appId: " + appId + "posId" + posId);

        // Assigned before init, so every later call on this object reaches the same instance that
        // init configures.
        videoAdManager = VideoAdManager.getInstance(context);
        videoAdManager.init(appId, posId, false);
    }

    @Override
    public void notifyLossReason(AdLossInfo adLossInfo) {
        AdUtils.logInfo("notifyLossReason");
        if (videoAdManager != null) {
            // adLossInfo is dereferenced only after the null check, so a null argument is ignored
            // before loading but throws a NullPointerException once a manager exists.
            videoAdManager.notifyLossReason(adLossInfo.getWinPrice(), adLossInfo.getLossReason(), adLossInfo.getWinPlatform());
        }
    }

    @Override
    public void notifyWinPrice(long price) {
        AdUtils.logInfo("notifyWinPrice");
        if (videoAdManager != null) {
            videoAdManager.notifyWinPrice(price);
        }
    }


    @Override
    public void playVideo(Context context) {
        AdUtils.logInfo("playVideo");
        if (videoAdManager != null) {
            videoAdManager.playVideo(context);
        }
    }

    @Override
    public void setVideoBackgroungColor(String color) {
        com.bytedance.sdk.openadsdk.core.component.reward.view.lp.a_2.k("setVideoBackgroungColor color:", color);
        if (videoAdManager != null) {
            videoAdManager.setVideoBackgroundColor(color);
        }
    }

    @Override
    public void setVideoListener(AdViewVideoListener adViewVideoListener) {
        if (videoAdManager != null) {
            // A new adapter is built on every call, and a listener set before loadVideoAd is not
            // stored, so it has to be set again after loading.
            videoAdManager.setAdViewVideoInterface(new VideoListenerAdapter(this, adViewVideoListener));
        }
    }

    @Override
    public void setVideoOrientation(int orientation) {
        AdUtils.logInfo("setVideoOrientation orientation:" + orientation);
        // The value is stored even without videoAdManager, so the adapter's getOrientation still
        // reports it.
        this.orientation = orientation;
        if (videoAdManager != null) {
            videoAdManager.setVideoOrientation(orientation);
        }
    }
}
