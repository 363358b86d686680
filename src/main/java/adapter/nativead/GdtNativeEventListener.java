/*
 * Relays GDT native ad events for one ad item. A click notifies the interaction listener and
 * reports the click URLs, with the item's suffix id appended when it is nonzero. An exposure only
 * reports the impression URLs and does not notify the listener. Errors are logged, and status
 * changes are ignored.
 */
package adapter.nativead;

import ads.privacy.AdAdapterBase;
import com.jalnotra.open.interfaces.AdNativeInteractionListener;
import com.jalnotra.utils.AdUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;
import report.UrlReporter;

public final class GdtNativeEventListener implements NativeADEventListener {
    public GdtNativeEventListener(final GdtNativeAdapter adapter, final Object adData, final AdNativeInteractionListener listener) {
        mAdapterReference = adapter;
        mAdData = adData;
        mListener = listener;
    }

    @Override
    public void onADClicked() {
        final AdAdapterBase adapter = mAdapterReference;
        AdUtils.logInfo("gdt onADClicked");
        try {
            // For example, a suffix id of 3 makes the reported string the click URLs followed by
            // "&sufid=3"; an id of 0 adds nothing.
            final int i = adapter.getSufId(mAdData);
            final AdNativeInteractionListener listener = mListener;
            if (listener != null) listener.onNativeViewClicked(null);
            if (adapter.adData != null)
                UrlReporter.reportOtherUrls(adapter.adData.getCliUrls() + (i == 0 ? "" : "&sufid=" + i));
        } catch (Exception e) {
            // An exception, such as a null adapter, skips both the notification and the report.
            e.printStackTrace();
        }

    }

    @Override
    public void onADError(AdError adError) {
        try {
            AdUtils.logInfo(String.format("gdt eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADExposed() {
        final AdAdapterBase adapter = mAdapterReference;
        AdUtils.logInfo("gdt onADExposed");
        try {
            final int i = adapter.getSufId(mAdData);
            // Unlike onADClicked, this method sends no callback to the interaction listener.
            if (adapter.adData != null) {
                UrlReporter.reportOtherUrls(adapter.adData.getImpUrls() + (i == 0 ? "" : "&sufid=" + i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onADStatusChanged() {

    }

    public final GdtNativeAdapter mAdapterReference;
    public final Object mAdData;
    public final AdNativeInteractionListener mListener;

}
