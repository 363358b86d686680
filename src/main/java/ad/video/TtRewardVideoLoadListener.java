/*
 * Receives the result of a reward-video request for a TtRewardVideoAdapter. Errors become
 * notifyAdFailed with the code and message, and either cached callback marks the video ready. A
 * loaded ad is stored on the adapter with a TtRewardInteractionListener attached.
 */
package ad.video;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 穿山甲激励视频广告请求回调
 */
public final class TtRewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final TtRewardVideoAdapter adapter;

    public TtRewardVideoLoadListener(TtRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        String error = "TT error code=" + code + ";msg=" + message;
        adapter.notifyAdFailed(error);
    }

    @Override
    public void onRewardVideoCached() {
        adapter.notifyVideoReady();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        // Both cached overloads notify, so if the SDK calls both, readiness is reported twice.
        adapter.notifyVideoReady();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        adapter.notifyAdReceived();
        // notifyAdReceived runs before the ad is stored, so a playVideo call made from inside that
        // notification would still see the previous value.
        adapter.rewardVideoAd = ad;
        ad.setRewardAdInteractionListener(new TtRewardInteractionListener(this));
    }
}
