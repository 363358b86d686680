/*
 * Receives the result of a full-screen ad request for one adapter. Errors become notifyAdFailed,
 * and the cached callback that carries an ad marks the video ready. A loaded ad is stored on the
 * adapter with an interaction listener attached.
 */
package ad.video;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 穿山甲全屏视频广告请求回复
 */
public final class TtFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final TtFullScreenVideoAdapter adapter;

    public TtFullScreenLoadListener(TtFullScreenVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        // Example: code 20001 with an empty message gives "TT error code=20001;msg=".
        String error = "TT error code=" + code + ";msg=" + message;
        adapter.notifyAdFailed(error);
    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        adapter.notifyVideoReady();
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        adapter.notifyAdReceived();
        adapter.fullScreenVideoAd = ad;
        // Passing this lets the interaction listener reach the adapter through the adapter field.
        ad.setFullScreenVideoAdInteractionListener(new TtFullScreenInteractionListener(this));
    }
}
