/*
 * Forwards JADBanner callbacks to the JdBannerAdapter given at construction. Receipt and readiness
 * are reported together only after rendering succeeds, by which point the view is already in the
 * adapter's container. Display waits for onExposure, and onLoadSuccess reports nothing.
 */
package ads.banner;

import android.view.View;

import com.jd.ad.sdk.banner.JADBannerListener;
import com.jalnotra.utils.AdUtils;

public final class JdBannerListener implements JADBannerListener {
    public final JdBannerAdapter adapter;

    public JdBannerListener(JdBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRenderSuccess(View view) {
        adapter.container.addView(view);
        adapter.onAdReceived(true);
        adapter.onAdReady(true);
    }

    /**
     * A render failure is logged and reaches the adapter through onAdFailed.
     */
    @Override
    public void onRenderFailure(int code, String msg) {
        String errorMsg = String.format("onRenderFailure, Code=%d, errorMsg=%s", code, msg);
        AdUtils.logInfo(errorMsg);
        adapter.onAdFailed(errorMsg);
    }

    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onExposure() {
        adapter.onAdDisplay(true);
    }

    @Override
    public void onClose() {
        adapter.onAdClosed();
    }

    @Override
    public void onClick() {
        try {
            // A throwable from the click report is caught and printed, so it does not leave this
            // callback.
            adapter.onAdClick(null, null, 888f, 888f);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFailure(int code, String msg) {
        // Unlike a render failure, a load failure is not logged before it reaches onAdFailed.
        String errorMsg = String.format("onAdLoadFailed, eCode=%d, errorMsg=%s", code, msg);
        adapter.onAdFailed(errorMsg);
    }
}
