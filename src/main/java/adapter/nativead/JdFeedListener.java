/*
 * Handles the JD feed ad lifecycle for one JdNativeAdapter. A successful load alone delivers
 * nothing. Only a successful render hands the view to the adapter as a single ad map, with adType
 * 4 and this listener as the item. Exposure, click and close events go to the adapter's
 * interaction listener along with the stored view. Exposure and click also report impression or
 * click URLs without a suffix id, and load and render failures become adapter errors.
 */
package adapter.nativead;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.component.reward.view.lp.LogHelper;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.utils.AdUtils;
import report.UrlReporter;

import java.util.ArrayList;
import java.util.HashMap;

public final class JdFeedListener implements JADFeedListener {

    public JdFeedListener(JdNativeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadSuccess() {
        // No ad is delivered here; delivery waits for onRenderSuccess.
        AdUtils.logInfo("JD_onAdLoadSuccess");
    }

    @Override
    public void onLoadFailure(int code, @NonNull String msg) {
        // A load failure is logged and reported to the adapter.
        LogHelper.log("JD_onAdLoadFailed ",msg);
        adapter.reportError("JD_onAdLoadFailed code=" + code + ";msg=" + msg);

    }

    @Override
    public void onRenderSuccess(@NonNull View view) {
        JdNativeAdapter adapterOfView = adapter;
        try {
            // Stored before onAdLoaded so that later exposure, click and close callbacks pass this
            // view to the listener.
            adapterOfView.adView = view;
            AdUtils.logInfo("onRenderSuccess" + view);
            final ArrayList adList = new ArrayList();
            final HashMap tempMap = new HashMap();
            tempMap.put("nativeView", view);
            // This listener stands in as the ad item because JD has already rendered the view.
            tempMap.put("adItem", this);
            tempMap.put("adType", 4);
            adList.add(tempMap);
            adapterOfView.onAdLoaded(adList);
            // interactionListener stays null until the adapter's renderExpressNativeAd has run;
            // until then, the rendered notice is skipped.
            if (adapterOfView.interactionListener != null) {
                adapterOfView.interactionListener.onNativeViewRendered(view);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRenderFailure(int code, @NonNull String msg) {
        LogHelper.log("JD_onAdRenderFailed ",msg);
        // The ad is delivered only on render success, so a render failure is a failed load.
        adapter.reportError("JD_onAdRenderFailed code=" + code + ";msg=" + msg);
        // The interaction listener also hears about the failure if one has been set.
        AdNativeInteractionListener listener = adapter.interactionListener;
        if (listener != null) {
            listener.onNativeViewRenderFailed(msg);
        }

    }

    @Override
    public void onExposure() {
        AdUtils.logInfo("JD_onAdExposure");
        JdNativeAdapter jdAdapter = adapter;
        AdNativeInteractionListener listener = jdAdapter.interactionListener;
        if (listener != null) {
            // adView is the view stored in onRenderSuccess.
            listener.onNativeViewDisplayed(jdAdapter.adView);
        }

        if (adapter.adData != null) {
            // Unlike the GDT and Dy listeners, no suffix id is appended here.
            UrlReporter.reportOtherUrls(adapter.adData.getImpUrls());
        }

    }

    @Override
    public void onClick() {
        AdUtils.logInfo("JD_onAdClicked");
        JdNativeAdapter jdAdapter = adapter;
        AdNativeInteractionListener listener = jdAdapter.interactionListener;
        if (listener != null) {
            listener.onNativeViewClicked(jdAdapter.adView);
        }

        if (adapter.adData != null) {
            UrlReporter.reportOtherUrls(adapter.adData.getCliUrls());
        }

    }

    @Override
    public void onClose() {
        AdUtils.logInfo("JD_onClose");
        JdNativeAdapter jdAdapter = adapter;
        AdNativeInteractionListener listener = jdAdapter.interactionListener;
        if (listener != null) {
            // A close does not report any URLs.
            listener.onAdClosed(jdAdapter.adView);
        }

    }

    public final JdNativeAdapter adapter;
}
