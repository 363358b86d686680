/*
 * Forwards exposure, click and error callbacks from one native ad item to the app's interaction
 * listener and to URL reporting. On an exposure or a click, it asks the adapter for the item's
 * suffix id and notifies the listener with a null view. When the adapter holds ad data, it then
 * reports the impression or click URLs, with "&sufid=" appended for any nonzero id. Errors are
 * only logged.
 */
package adapter.nativead;

import ads.privacy.AdAdapterBase;
import com.ellaza.ads.c.ADError;
import com.ellaza.ads.c.NativeADListener;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.utils.AdUtils;
import report.UrlReporter;

public final class DyNativeEventListener implements NativeADListener {

    public DyNativeEventListener(final FeedNativeAdapter adapter, final Object adData, final AdNativeInteractionListener listener) {
        adapterReference = adapter;
        refAdData = adData;
        refListener = listener;
    }

    @Override
    public void onADExposed() {

        AdAdapterBase adapter = adapterReference;

        AdUtils.logInfo("kd onADExposed");
        try {

            // For example, if getSufId returns 2, the reported string is the impression URLs
            // followed by "&sufid=2"; an id of 0 leaves the URLs unchanged.
            int i = adapter.getSufId(refAdData);
            // A null listener is allowed, and reporting still happens without it.
            if(refListener!=null)
                refListener.onNativeViewDisplayed(null);
            if (adapter.adData != null) {
                UrlReporter.reportOtherUrls(adapter.adData.getImpUrls() + (i == 0 ? "" : "&sufid=" + i));
            }

        } catch (Exception e) {
            // Any exception, including a null adapter, skips every remaining step, so neither the
            // listener nor the URL report runs.
            e.printStackTrace();
        }

    }

    @Override
    public void onADError(ADError adError) {
        try {
            // The error goes only to the log; it does not reach the listener or the adapter's
            // error reporting.
            AdUtils.logInfo(String.format("kd eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMessage()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClicked() {
        AdAdapterBase adapter = adapterReference;
        try {
            int i = adapter.getSufId(refAdData);
            if(refListener!=null)
                refListener.onNativeViewClicked(null);
            if (adapter.adData != null) {
                UrlReporter.reportOtherUrls(adapter.adData.getCliUrls() + (i == 0 ? "" : "&sufid=" + i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final FeedNativeAdapter adapterReference;
    public final Object refAdData;

    public final AdNativeInteractionListener refListener;
}
