/*
 * Handles the dislike dialog for one express banner: an enforced selection closes the ad and
 * removes its view from the adapter's container, while any other selection, or a cancel, is only
 * logged.
 */
package ads.banner;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalnotra.utils.AdUtils;

public final class TtDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final TtBannerAdapter adapter;
    public final TTNativeExpressAd expressAd;

    public TtDislikeCallback(TtBannerAdapter adapter, TTNativeExpressAd expressAd) {
        this.adapter = adapter;
        this.expressAd = expressAd;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        AdUtils.logInfo("onSelected");
        if (enforce) {
            try {
                // onAdClosed is reported before the view is removed; an exception from either is
                // printed and skips the rest.
                adapter.onAdClosed();
                adapter.container.removeView(expressAd.getExpressAdView());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onCancel() {
        AdUtils.logInfo("onCancel");
    }
}
