/*
 * Forwards an express ad's clicks, impressions and render results to the host listener. For clicks
 * and impressions it also reports tracking URLs taken from the adapter's shared adData, tagged
 * with this ad's sufid. Each instance is bound to one ad when renderExpressNativeAd creates it.
 */
package adapter.nativead;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;

import report.UrlReporter;

public final class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final TTNativeExpressAdapter adapter;
    public final AdNativeInteractionListener listener;
    public final Object ad;

    public ExpressInteractionListener(TTNativeExpressAdapter adapter, AdNativeInteractionListener listener, Object ad) {
        this.adapter = adapter;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void onAdClicked(View view, int type) {
        try {
            if (listener != null) {
                listener.onNativeViewClicked(view);
            }
            // A sufid of 0 leaves the URL string unchanged. A sufid of 3 appends "&sufid=3" to the
            // concatenated click URLs.
            int subId = adapter.getSufId(ad);
            if (adapter.adData != null) {
                UrlReporter.reportOtherUrls(adapter.adData.getCliUrls() + (subId == 0 ? "" : "&sufid=" + subId));
            }
        } catch (Throwable th) {
            // Failures in the host callback or in reporting are logged here, so the exception does
            // not propagate back into the SDK callback.
            th.printStackTrace();
        }
    }

    @Override
    public final void onAdShow(View view, int type) {
        try {
            if (listener != null) {
                listener.onNativeViewDisplayed(view);
            }
            int subId = adapter.getSufId(ad);
            if (adapter.adData != null) {
                UrlReporter.reportOtherUrls(adapter.adData.getImpUrls() + (subId == 0 ? "" : "&sufid=" + subId));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        // Render results are only forwarded to the host; no tracking URL is reported for them.
        if (listener != null) {
            listener.onNativeViewRenderFailed(msg);
        }
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        if (listener != null) {
            listener.onNativeViewRendered(view);
        }
    }
}
