// Stand-in for the Pangle/CSJ SDK's full-screen video: showing it puts a plain full-screen view up
// (shown); a tap on it is a bar click; closing it completes the video and closes the ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class TTFullScreenVideoAd {
    public FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onAdVideoBarClick());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            listener.onVideoComplete();
            listener.onAdClose();
        });
        dialog.show();
        listener.onAdShow();
    }
}
