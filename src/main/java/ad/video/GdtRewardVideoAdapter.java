/*
 * Adapts a second reward-video SDK. handleAd calls GDTAdSdk.initWithoutStart and start with the
 * appId, sets a privacy flag, then creates a RewardVideoAD for posId with this class as its
 * listener and loads it. Unlike the other adapters, receipt and readiness arrive separately, first
 * onADLoad and then onVideoCached. initAdapter does nothing, so all setup happens per request in
 * handleAd. playVideo shows the stored ad at most once.
 */
package ad.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import ads.privacy.AdAdapterBase;

import com.jalnotra.utils.AdUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class GdtRewardVideoAdapter extends AdAdapterBase implements RewardVideoADListener {
    public RewardVideoAD rewardVideoAD;

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public final void initAdapter(Context context) {

    }

    @Override
    public void handleAd(Context context, Bundle extras) {

        try {
            if (!AdUtils.checkClass("com.qq.e.ads.rewardvideo.RewardVideoADListener")) {
                notifyAdFailed("com.qq.e.ads.rewardvideo.RewardVideoADListener not found");
                return;
            }

            String appId = extras.getString("appId");    //应用APPID
            String posId = extras.getString("posId");

            // SDK setup runs again on each handleAd call, before the privacy setting and before
            // the ad object is created.
            GDTAdSdk.initWithoutStart(context, appId);
            GDTAdSdk.start(new GdtStartListener());
            HashMap<String, Boolean> map = new HashMap<>();
            // Maps the device_id key to false before the ad object is created.
            map.put("device_id", false);
            GlobalSetting.setAgreeReadPrivacyInfo(map);
            rewardVideoAD = new RewardVideoAD(context, posId, this);
            rewardVideoAD.loadAD();
        } catch (Throwable e) {
            e.printStackTrace();
            notifyAdFailed("init failed");
        }
    }

    @Override
    public void onADLoad() {
        AdUtils.logInfo("onADLoad");
        // Reports receipt only; readiness waits for onVideoCached.
        notifyAdReceived();
    }

    @Override
    public void onVideoCached() {
        AdUtils.logInfo("onVideoCached");
        notifyVideoReady();
    }

    @Override
    public void onADShow() {
        AdUtils.logInfo("onADShow");
        notifyAdDisplayed();
        updatePlayState(false);
    }

    @Override
    public void onADExpose() {
        AdUtils.logInfo("onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        AdUtils.logInfo("onReward");
        // The reward map is not read; an empty reward name is passed on.
        onRewarded("");
    }

    @Override
    public void onADClick() {
        AdUtils.logInfo("onADClick");
        super.onAdClick(null, null, 0.0f, 0.0f);
    }

    @Override
    public void onVideoComplete() {
        onVideoFinished();
    }

    @Override
    public void onADClose() {
        // Close reports only the closed state; the playback finish comes from onVideoComplete.
        notifyAdClosed();
    }

    @Override
    public void onError(AdError adError) {
        notifyAdFailed("onVideoError Error " + adError.getErrorMsg());
    }


    @Override
    public boolean playVideo(Context context) {
        boolean res = false;

        try {
            // An ad that was already shown gives false, so each load plays at most once. A null ad
            // throws here, is caught, and also gives false.
            if (!rewardVideoAD.hasShown()) {
                if (rewardVideoAD != null) {
                    rewardVideoAD.showAD();
                }
                res = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return res;
    }

}
