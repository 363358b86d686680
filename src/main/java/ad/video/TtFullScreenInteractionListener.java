/*
 * Relays playback events of a loaded full-screen ad to its adapter, which it reaches through the
 * load listener that created it. Show, click and close are forwarded; completion and skip are
 * ignored.
 */
package ad.video;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 穿山甲全屏视频交互回调
 */
public final class TtFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final TtFullScreenLoadListener loadListener;

    public TtFullScreenInteractionListener(TtFullScreenLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void onAdShow() {
        loadListener.adapter.notifyAdDisplayed();
        loadListener.adapter.updatePlayState(false);
    }

    @Override
    public void onAdVideoBarClick() {
        TtFullScreenVideoAdapter.triggerAdClick(loadListener.adapter);
    }

    @Override
    public void onAdClose() {
        // Finish is reported on close, since onVideoComplete and onSkippedVideo do nothing.
        loadListener.adapter.onVideoFinished();
        loadListener.adapter.notifyAdClosed();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {

    }
}
