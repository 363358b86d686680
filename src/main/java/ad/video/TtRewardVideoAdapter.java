/*
 * Adapts a reward-video SDK that needs initialization before loading. initAdapter saves the
 * context and the ad size. handleAd either passes a TtConfigCallback to
 * AdAdapterBase.getTTAdConfig or, if the SDK is ready, calls loadRewardVideo directly. Both paths
 * end in an AdSlot request answered by TtRewardVideoLoadListener, which stores the ad in
 * rewardVideoAd for playVideo. initAdapter must run first, because loadRewardVideo reads the saved
 * context and size.
 */
package ad.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import ads.privacy.AdAdapterBase;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalnotra.utils.AdUtils;

public class TtRewardVideoAdapter extends AdAdapterBase {
    public Context context;
    public TTRewardVideoAd rewardVideoAd;
    public int adWidth;
    public int adHeight;

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public final void initAdapter(Context context) {
        AdUtils.logInfo("initAdapter AdTTRewardVideoAdapter");
        this.context = context;
        // The helper returns a two-element array, width at index 0 and height at index 1, which is
        // later used as the accepted image size.
        int[] widthAndHeight = AdUtils.getWidthAndHeight(context, true);
        adWidth = widthAndHeight[0];
        adHeight = widthAndHeight[1];
    }

    @Override
    public void handleAd(Context context, Bundle extras) {
        try {
            // Checks for an SDK class first, so a missing SDK ends in a reported failure.
            if (!AdUtils.checkClass("com.bytedance.sdk.openadsdk.TTFullScreenVideoAd")) {
                notifyAdFailed("com.bytedance.sdk.openadsdk.TTFullScreenVideoAd not found");
                return;
            }

            String appId = extras.getString("appId");
            String posId = extras.getString("posId");
            // When the SDK is not ready, loading resumes later from TtConfigCallback.success with
            // the same posId and extras.
            if (!TTAdSdk.isSdkReady()) {
                TtConfigCallback callback = new TtConfigCallback(this, posId, extras);
                AdAdapterBase.getTTAdConfig(context, appId, callback);
            } else {
                loadRewardVideo(extras, posId);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            notifyAdFailed("init failed");
        }
    }

    @Override
    public boolean playVideo(Context context) {
        try {
            // Returns false when no ad is stored or when showing throws.
            if (rewardVideoAd != null) {
                // The ad was stored by TtRewardVideoLoadListener when loading finished; a
                // non-Activity context throws here and yields false.
                rewardVideoAd.showRewardVideoAd((Activity) context);
                return true;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;

    }

    /**
     * 穿山甲激励视频请求
     */
    public final void loadRewardVideo(Bundle extras, String posId) {
        // 2 = 横屏, 1 = 竖屏; 读取失败时保持横屏
        int vastOrientation = 2;
        try {
            // Examples: a stored 4 gives 2 and a stored 3 gives 1. A missing key reads -1 and also
            // gives 1. Negative odd values such as -3 give 1 as well, since -3 % 2 is -1.
            vastOrientation = extras.getInt("vastOrientation", -1);
            if (vastOrientation != -1) {
                vastOrientation = vastOrientation % 2 == 0 ? 2 : 1;
            } else {
                vastOrientation = 1;
            }

        } catch (Throwable ignored) {
        }
        // Uses the context saved by initAdapter, not the one passed to handleAd.
        TTAdNative aNative = TTAdSdk.getAdManager().createAdNative(context);

        aNative.loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setUserID("")
                .setImageAcceptedSize(adWidth, adHeight)
                .setOrientation(vastOrientation)
                .build(), new TtRewardVideoLoadListener(this));
    }

    /**
     * Static entry point that lets TtRewardInteractionListener report a click, with no view or
     * event and zero coordinates.
     */
    public static void triggerAdClick(TtRewardVideoAdapter adapter) {
        adapter.onAdClick(null, null, 0.0f, 0.0f);
    }
}
