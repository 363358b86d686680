// Stand-in for the KD SDK's splash loader: load() answers onADLoaded on the main thread (an empty
// slot id answers onADError); show() puts a plain coloured view with a skip button into the
// container. Shown when attached; a tap is a click; skip, or 5 s on screen, dismisses it.
package com.ellaza.ads.c.splash;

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

public class SplashAdLoader {
    private final Activity activity;
    private final String slotId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dismissed;

    public SplashAdLoader(Activity activity, String slotId, int timeoutMs, View skipView, View logoView,
                          Object extra, SplashADListener listener, boolean showSkip, boolean preload) {
        this.activity = activity;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(slotId)) listener.onADError(new ADError(5004, "no ad for slot " + slotId));
            else listener.onADLoaded();
        });
    }

    public void show(ViewGroup container) {
        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(Color.rgb(200, 80, 40));
        view.setContentDescription("KD splash " + slotId);
        TextView skip = new TextView(activity);
        skip.setText("\u8df3\u8fc7");
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> listener.onADClicked());
        skip.setOnClickListener(v -> {
            listener.onADSkip();
            dismiss();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                listener.onADShow();
                listener.onADExposure();
                handler.postDelayed(() -> dismiss(), 5000);
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        listener.onADDismissed();
    }
}
