package adapter.nativead;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;

import ads.privacy.AdAdapterBase;
import report.UrlReporter;

/**
 * Forwards express ad clicks, shows and render results to the host listener, which may be null. On
 * a click or a show it also reports the adapter's tracking URLs.
 */
public final class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final TTNativeExpressAdapter adapter;
    public final AdNativeInteractionListener listener;
    public final Object ad;

    public ExpressInteractionListener(TTNativeExpressAdapter ttNativeExpressAdapter, AdNativeInteractionListener adNativeInteractionListener, Object obj) {
        this.adapter = ttNativeExpressAdapter;
        this.listener = adNativeInteractionListener;
        this.ad = obj;
    }

    @Override
    public final void onAdClicked(View view, int i) {
        AdAdapterBase adapter = this.adapter;
        Object obj = this.ad;
        try {
            AdNativeInteractionListener listener = this.listener;
            if (listener != null) {
                listener.onNativeViewClicked(view);
            }
            // The sub id is looked up per ad. A non-zero id appends "&sufid=" plus the id to the
            // click URLs, and 0 sends them unchanged.
            int subId = adapter.getSufId(obj);
            if (adapter.adData != null) {
                UrlReporter.reportOtherUrls(adapter.adData.getCliUrls() + (subId == 0 ? "" : "&sufid=" + subId));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAdShow(View view, int i) {
        AdAdapterBase adapter = this.adapter;
        Object obj = this.ad;
        try {
            AdNativeInteractionListener listener = this.listener;
            if (listener != null) {
                listener.onNativeViewDisplayed(view);
            }
            int subId = adapter.getSufId(obj);
            if (adapter.adData != null) {
                UrlReporter.reportOtherUrls(adapter.adData.getImpUrls() + (subId == 0 ? "" : "&sufid=" + subId));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public final void onRenderFail(View view, String str, int i) {
        AdNativeInteractionListener adNativeInteractionListener = this.listener;
        if (adNativeInteractionListener != null) {
            adNativeInteractionListener.onNativeViewRenderFailed(str);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public final void onRenderSuccess(View view, float f, float f2) {
        AdNativeInteractionListener adNativeInteractionListener = this.listener;
        if (adNativeInteractionListener != null) {
            adNativeInteractionListener.onNativeViewRendered(view);
        }
    }
}
