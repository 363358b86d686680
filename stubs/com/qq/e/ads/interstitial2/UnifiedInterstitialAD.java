// Stand-in for the GDT SDK's interstitial: a load answers onADReceive (an empty slot id gets
// onNoAD); show() puts a plain coloured dialog on the activity, a tap on it is the click and
// dismissing it is the close.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    public Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) listener.onNoAD(new AdError(5004, "no ad for slot " + posId));
            else listener.onADReceive();
        });
    }

    public void show() {
        View ad = new View(activity);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setOnClickListener(v -> listener.onADClicked());
        dialog = new Dialog(activity);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null) dialog.dismiss();
    }
}
