/*
 * Connects a native express ad's dislike dialog to the host listener. When the user picks a reason
 * with enforce set, the ad view is detached from its parent and the host is told the ad closed.
 * Cancel and show events are ignored.
 */
package adapter.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;

public final class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final AdNativeInteractionListener listener;
    public final Object ad;

    public DislikeListener(Object ad, AdNativeInteractionListener listener) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        // Enforce and a non-null listener are both required; otherwise the selection does nothing
        // and the view stays where it is.
        if (enforce && listener != null) {
            try {
                View expressAdView = ((TTNativeExpressAd) ad).getExpressAdView();
                ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
            } catch (Throwable th) {
                // If detaching fails, such as when the view has no parent, the error is logged and
                // onAdClosed below still fires.
                th.printStackTrace();
            }
            listener.onAdClosed(((TTNativeExpressAd) ad).getExpressAdView());
        }
    }

    @Override
    public final void onShow() {
    }
}
