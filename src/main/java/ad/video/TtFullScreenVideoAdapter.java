/*
 * Loads and plays a Pangle full-screen video ad. initAdapter stores the context and the screen
 * size, and must run before handleAd, because the load uses both. handleAd checks that the SDK
 * class is present and then either loads at once or first starts the SDK with a
 * TtFullScreenInitCallback that carries posId and extras. playVideo shows whatever ad object is
 * held in fullScreenVideoAd, so it returns false until one has been assigned.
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
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.jalnotra.utils.AdUtils;

/**
 * Pangle full-screen video adapter, the twin of TtRewardVideoAdapter; its SDK callbacks are
 * handled by TtFullScreenInitCallback and the TtFullScreen*Listener classes.
 */
public class TtFullScreenVideoAdapter extends AdAdapterBase {
    public Context context;
    public TTFullScreenVideoAd fullScreenVideoAd;
    public int adWidth;
    public int adHeight;

    @Override
    public View getAdView() {
        // A full-screen ad is shown by showFullScreenVideoAd in its own screen, so no inline view
        // is handed to the host.
        return null;
    }

    @Override
    public final void initAdapter(Context context) {
        AdUtils.logInfo("initAdapter AdTTVideoAdapter");
        this.context = context;
        // The stored width and height become the accepted image size in loadFullScreenVideo.
        int[] widthAndHeight = AdUtils.getWidthAndHeight(context, true);
        adWidth = widthAndHeight[0];
        adHeight = widthAndHeight[1];
    }

    @Override
    public void handleAd(Context context, Bundle extras) {
        try {
            // Without the SDK on the classpath, the failure is reported and nothing further is
            // attempted.
            if (!AdUtils.checkClass("com.bytedance.sdk.openadsdk.TTFullScreenVideoAd")) {
                notifyAdFailed("com.bytedance.sdk.openadsdk.TTFullScreenVideoAd not found");
                return;
            }
            String appId = extras.getString("appId");
            String posId = extras.getString("posId");
            // When the SDK is not ready yet, the load is left to the init callback, which receives
            // posId and extras.
            if (!TTAdSdk.isSdkReady()) {
                AdAdapterBase.getTTAdConfig(context, appId, new TtFullScreenInitCallback(this, posId, extras));
            } else {
                loadFullScreenVideo(extras, posId);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            notifyAdFailed("init failed");
        }
    }

    @Override
    public boolean playVideo(Context context) {
        try {
            if (fullScreenVideoAd != null) {
                // The context must be an Activity; any other kind throws here, which is caught
                // below and gives false.
                fullScreenVideoAd.showFullScreenVideoAd((Activity) context);
                return true;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 穿山甲全屏视频请求; orientation as in TtRewardVideoAdapter.loadRewardVideo
     */
    public final void loadFullScreenVideo(Bundle extras, String posId) {
        int vastOrientation = extras.getInt("vastOrientation", -1);
        // Even values pick 2 and the rest pick 1. Traced: 0 or 4 gives 2, 1 or 3 gives 1, and a
        // missing key (-1) also gives 1.
        vastOrientation = vastOrientation != -1 && vastOrientation % 2 == 0 ? 2 : 1;
        TTAdNative aNative = TTAdSdk.getAdManager().createAdNative(context);
        aNative.loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setUserID("")
                .setImageAcceptedSize(adWidth, adHeight)
                .setOrientation(vastOrientation)
                .build(), new TtFullScreenLoadListener(this));
    }

    /**
     * Reports a click with no view, no event and zero coordinates.
     */
    public static void triggerAdClick(TtFullScreenVideoAdapter adapter) {
        adapter.onAdClick(null, null, 0.0f, 0.0f);
    }
}
