// Stand-in for the KD SDK's rewarded-video loader: load() answers onAdLoaded on the main thread (an
// empty slot id answers onADError); show() puts a plain full-screen view up (shown, exposed); a tap
// on it is a click; closing it completes the video, rewards and dismisses it.
package com.ellaza.ads.c.video;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.ellaza.ads.c.ADError;

public class RewardVideoAdLoader {
    public final Activity activity;
    public final String posId;
    public final RewardVideoADListener listener;
    public boolean loaded;

    public RewardVideoAdLoader(Activity activity, String posId, String userId, int orientation, String extra,
                               RewardVideoADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onADError(new ADError(-1, "no ad for slot " + posId));
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void show(Activity activity) {
        if (!loaded) {
            listener.onADError(new ADError(-2, "not loaded"));
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onAdClicked());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            listener.onAdVideoCompleted();
            listener.onAdReward();
            listener.onAdDismissed();
        });
        dialog.show();
        listener.onAdShow();
        listener.onAdExposure();
    }
}
