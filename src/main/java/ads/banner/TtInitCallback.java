/*
 * Holds the adapter and the posId captured in handleAd, so the banner can be loaded once TTAdSdk
 * finishes initialising.
 */
package ads.banner;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Continues loading after SDK init; success loads posId as the code id.
 */
public final class TtInitCallback implements TTAdSdk.Callback {
    public final TtBannerAdapter adapter;
    public final String posId;

    public TtInitCallback(TtBannerAdapter adapter, String posId) {
        this.adapter = adapter;
        this.posId = posId;
    }

    @Override
    public void fail(int code, String msg) {
        // Code and message are appended with no separator, so code 12 and message "x" give
        // "AdTTAdBannerAdapter init failed12x".
        String errorMsg = "AdTTAdBannerAdapter init failed" + code + msg;
        adapter.onAdFailed(errorMsg);
    }

    @Override
    public void success() {
        adapter.loadBannerAd(posId);
    }
}
