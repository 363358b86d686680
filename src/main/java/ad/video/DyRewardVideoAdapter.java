/*
 * Adapts a reward-video SDK to AdAdapterBase. initAdapter initializes the SDK loader, and handleAd
 * builds a RewardVideoAdLoader for the posId in extras and loads it. The SDK then calls the
 * listener methods here, each of which relays to a base-class notification. The loader field links
 * loading to playVideo, which shows the stored ad on an Activity. Errors thrown while setting up
 * the request are caught and reported through notifyAdFailed.
 */
package ad.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import ads.privacy.AdAdapterBase;

import com.ellaza.ads.c.ADError;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.c.AdClientConfig;
import com.ellaza.ads.c.video.RewardVideoADListener;
import com.ellaza.ads.c.video.RewardVideoAdLoader;
import com.jalnotra.utils.AdUtils;

public class DyRewardVideoAdapter extends AdAdapterBase implements RewardVideoADListener {
    public RewardVideoAdLoader rewardVideoLoader;

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public final void initAdapter(Context context) {
        AdUtils.logInfo("initAdapter AdKDVideoAdapter");
        // Starts the SDK with a default client configuration; the loaders built in handleAd rely
        // on this having run.
        ADLoader.init(context, new AdClientConfig.Builder().build());
    }

    @Override
    public void handleAd(Context context, Bundle extras) {

        try {
            // Checks that the SDK listener class exists at runtime, so a missing SDK ends in a
            // reported failure instead of a linkage error.
            if (!AdUtils.checkClass("com.ellaza.ads.c.video.RewardVideoADListener")) {
                notifyAdFailed("com.ellaza.ads.c.video.RewardVideoADListener not found");
                return;
            }
            String appId = extras.getString("appId");    //应用APPID
            String posId = extras.getString("posId");

            // The context is cast to Activity. A non-Activity context throws ClassCastException,
            // which is caught and reported as a failed load.
            rewardVideoLoader = new RewardVideoAdLoader((Activity) context, posId, "", 0, "", this);
            rewardVideoLoader.load();
        } catch (Throwable t) {
            t.printStackTrace();
            notifyAdFailed("init failed");
        }
    }

    @Override
    public void onAdLoaded() {
        AdUtils.logInfo("onADLoad");
        // Loading reports both received and video-ready in one step; this listener has no separate
        // cache callback.
        notifyAdReceived();
        notifyVideoReady();
    }


    @Override
    public void onAdShow() {
        AdUtils.logInfo("onADShow");
        notifyAdDisplayed();
        updatePlayState(false);
    }

    @Override
    public void onAdExposure() {
        AdUtils.logInfo("onADExpose");

    }

    @Override
    public void onAdReward() {
        AdUtils.logInfo("onReward");
        // Passes an empty reward name, since this callback carries no reward data.
        onRewarded("");
    }

    @Override
    public void onAdClicked() {
        AdUtils.logInfo("onADClick");
        // Forwards the click with no view or event and zero coordinates.
        super.onAdClick(null, null, 0.0f, 0.0f);
    }

    @Override
    public void onAdVideoCompleted() {
        onVideoFinished();
    }

    @Override
    public void onAdDismissed() {
        // Dismissal reports playback finished before closed, so the base sees the finish even if
        // no completion callback came.
        onVideoFinished();
        notifyAdClosed();
    }

    @Override
    public void onADError(ADError adError) {
        notifyAdFailed("onVideoError Error " + adError.getErrorMessage());
    }


    @Override
    public boolean playVideo(Context context) {
        boolean res = false;

        try {
            // If handleAd never stored a loader, or the context is not an Activity, this throws,
            // is caught, and false is returned.
            rewardVideoLoader.show((Activity) context);
            res = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return res;
    }

}
