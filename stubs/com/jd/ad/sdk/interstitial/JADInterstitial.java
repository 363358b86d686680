// Stand-in for the JD ad SDK's interstitial: a load answers with a plain rendered view (an empty
// slot id gets onLoadFailure); showAd puts it in a dialog on the activity and reports the exposure.
package com.jd.ad.sdk.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.jd.ad.sdk.dl.model.JADSlot;

public class JADInterstitial {
    private final Context context;
    private final JADSlot slot;
    private JADInterstitialListener listener;
    private View adView;
    public Dialog dialog;

    public JADInterstitial(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADInterstitialListener l) {
        listener = l;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slot.getSlotID())) {
                listener.onLoadFailure(404, "no ad for slot " + slot.getSlotID());
                return;
            }
            listener.onLoadSuccess();
            adView = slot.createAdView(context, listener::onClick, () -> dialog.dismiss());
            listener.onRenderSuccess(adView);
        });
    }

    public void showAd(Activity activity) {
        if (adView == null) throw new IllegalStateException("no ad loaded");
        dialog = new Dialog(activity);
        dialog.setContentView(adView);
        dialog.setOnDismissListener(d -> listener.onClose());
        dialog.show();
        listener.onExposure();
    }
}
