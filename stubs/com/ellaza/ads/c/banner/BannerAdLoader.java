// Stand-in for the KD SDK's banner loader: load() puts a plain coloured banner with a close mark
// into the container and reports it shown (an empty slot id answers onADError); exposure once
// attached to a window, a tap is a click, the close mark dismisses it.
package com.ellaza.ads.c.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellaza.ads.c.ADError;

public class BannerAdLoader {
    private final Activity activity;
    private final String slotId;
    private final ViewGroup container;
    private final BannerADListener listener;

    public BannerAdLoader(Activity activity, String slotId, ViewGroup container, int refresh, BannerADListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.container = container;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onADError(new ADError(5004, "no ad for slot " + slotId));
                return;
            }
            FrameLayout view = new FrameLayout(activity);
            view.setBackgroundColor(Color.LTGRAY);
            view.setOnClickListener(v -> listener.onAdClicked());
            TextView close = new TextView(activity);
            close.setText("X");
            close.setOnClickListener(v -> {
                container.removeView(view);
                listener.onAdDismissed();
            });
            view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdExposure();
                }

                public void onViewDetachedFromWindow(View v) {
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdShow();
        });
    }
}
