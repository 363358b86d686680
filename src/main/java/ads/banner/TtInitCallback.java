package ads.banner;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Continues loading after SDK init. TtBannerAdapter passes its posId in the appId slot, and
 * success uses it as the code id.
 */
public final class TtInitCallback implements TTAdSdk.Callback {
    public final TtBannerAdapter adapter;
    public final String appId;

    public TtInitCallback(TtBannerAdapter adapter, String appId) {
        this.adapter = adapter;
        this.appId = appId;
    }

    /**
     * Init failure is reported with the code and message appended directly.
     */
    @Override
    public void fail(int code, String msg) {
        String errorMsg = "AdTTAdBannerAdapter init failed" + code + msg;
        adapter.onAdFailed(errorMsg);
    }

    @Override
    public void success() {
        adapter.loadBannerAd(appId);
    }
}
