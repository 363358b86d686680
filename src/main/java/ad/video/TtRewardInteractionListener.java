/*
 * Relays playback events of a loaded reward-video ad to the TtRewardVideoAdapter, reached through
 * its load listener. Rewards come only through onRewardVerify; onRewardArrived, skip and
 * completion are ignored. Playback finish is reported on close.
 */
package ad.video;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 穿山甲激励视频交互回调
 */
public final class TtRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final TtRewardVideoLoadListener loadListener;

    public TtRewardInteractionListener(TtRewardVideoLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
        // Only a verified reward is passed on, with its name; the amount, code and message are not
        // used.
        if (rewardVerify) {
            loadListener.adapter.onRewarded(rewardName);
        }
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {
        // A playback error is reported as a failed ad, even if the ad was already shown.
        loadListener.adapter.notifyAdFailed("tt onVideoError Error");
    }

    @Override
    public void onAdClose() {
        // Finish is reported before closed, the same order the other adapters use.
        loadListener.adapter.onVideoFinished();
        loadListener.adapter.notifyAdClosed();
    }

    @Override
    public void onAdShow() {
        loadListener.adapter.notifyAdDisplayed();
        loadListener.adapter.updatePlayState(false);
    }

    @Override
    public void onAdVideoBarClick() {
        TtRewardVideoAdapter.triggerAdClick(loadListener.adapter);
    }
}
