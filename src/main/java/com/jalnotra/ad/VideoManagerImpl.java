package com.jalnotra.ad;

import android.content.Context;
import android.text.TextUtils;

import com.jalnotra.open.AdLossInfo;
import com.jalnotra.open.VideoManager;
import com.jalnotra.open.interfaces.AdViewVideoListener;
import com.jalnotra.utils.AdUtils;

/**
 * All calls do nothing, or return a default, until loadVideoAd has set adSdk.
 */
public class VideoManagerImpl implements VideoManager {
    public VideoAdManager adSdk;
    public int orientation;

    @Override
    public void autoCloseEnable(boolean z) {
        AdUtils.logInfo("autoCloseEnable enable:" + z);
        VideoAdManager videoAdSdk = this.adSdk;
        if (videoAdSdk != null) {
            videoAdSdk.autoCloseEnable(z);
        }
    }

    @Override
    public long getPrice() {
        VideoAdManager videoAdSdk = this.adSdk;
        if (videoAdSdk != null) {
            return videoAdSdk.getPrice();
        }
        // Zero stands for "no price" when nothing has been loaded.
        return 0L;
    }


    @Override
    public boolean isReady() {
        AdUtils.logInfo("isReady");
        VideoAdManager videoAdSdk = this.adSdk;
        if (videoAdSdk != null) {
            return videoAdSdk.isReady();
        }
        return false;
    }

    @Override
    public void loadVideoAd(Context context, String str, String str2) {
        // A null or empty appId or posId returns early, so any previously loaded adSdk stays in
        // place.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            AdUtils.logInfo("appId或者posId参数不正确，请传入正确值后再试！");
            return;
        }
        AdUtils.logInfo("loadVideoAd appId: " + str + "posId" + str2);

        VideoAdManager adSdkv = VideoAdManager.getInstance(context);
        this.adSdk = adSdkv;
        adSdkv.init(str, str2, false);
    }

    @Override
    public void notifyLossReason(AdLossInfo adLossInfo) {
        AdUtils.logInfo("notifyLossReason");
        VideoAdManager videoAdSdk = this.adSdk;
        if (videoAdSdk != null) {
            videoAdSdk.notifyLossReason(adLossInfo.getWinPrice(), adLossInfo.getLossReason(), adLossInfo.getWinPlatform());
        }
    }

    @Override
    public void notifyWinPrice(long j) {
        AdUtils.logInfo("notifyWinPrice");
        VideoAdManager videoAdSdk = this.adSdk;
        if (videoAdSdk != null) {
            videoAdSdk.notifyWinPrice(j);
        }
    }


    @Override
    public void playVideo(Context context) {
        AdUtils.logInfo("playVideo");
        VideoAdManager videoAdSdk = this.adSdk;
        if (videoAdSdk != null) {
            videoAdSdk.playVideo(context);
        }
    }

    @Override
    public void setVideoBackgroungColor(String str) {
        com.bytedance.sdk.openadsdk.core.component.reward.view.lp.a_2.k("setVideoBackgroungColor color:", str);
        VideoAdManager videoAdSdk = this.adSdk;
        if (videoAdSdk != null) {
            videoAdSdk.setVideoBackgroundColor(str);
        }
    }

    @Override
    public void setVideoListener(AdViewVideoListener adViewVideoListener) {
        VideoAdManager videoAdSdk = this.adSdk;
        if (videoAdSdk != null) {
            // A listener set before loadVideoAd is dropped, because no adapter is attached.
            videoAdSdk.setAdViewVideoInterface(new VideoListenerAdapter(this, adViewVideoListener));
        }
    }

    @Override
    public void setVideoOrientation(int i) {
        AdUtils.logInfo("setVideoOrientation orientation:" + i);
        // The value is stored even without adSdk, so the adapter's getOrientation still reports
        // it.
        this.orientation = i;
        VideoAdManager videoAdSdk = this.adSdk;
        if (videoAdSdk != null) {
            videoAdSdk.setVideoOrientation(i);
        }
    }
}
