// Stand-in for the GDT SDK's rewarded video: a load answers on the main thread with a plain video
// (loaded, then cached), an empty slot id with onError; showing it puts a plain full-screen view
// up (shown, exposed); a tap on it is a click; closing it completes the video, rewards and closes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    public final Context context;
    public final String posId;
    public final RewardVideoADListener listener;
    public boolean loaded;
    public boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(5004, "no ad for slot " + posId));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded) {
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onADClick());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
        if (context instanceof Activity) {
            dialog.show();
            listener.onADShow();
            listener.onADExpose();
        }
    }
}
