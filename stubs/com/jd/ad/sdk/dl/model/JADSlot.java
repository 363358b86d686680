// Stand-in for the JD ad SDK's slot: the slot id, the wanted size (dp) and timings; it also makes
// the plain ad view that the JD stand-in loaders answer with (a coloured box with a close button
// unless hidden: a tap is a click, the button closes), and loads it for the banner and feed (the
// slot id "norender" loads but fails to render).
package com.jd.ad.sdk.dl.model;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JADSlot {
    private String slotID;
    private int width;
    private int height;
    private boolean closeButtonHidden;

    public String getSlotID() {
        return slotID;
    }

    public View createAdView(Context context, Runnable onClick, Runnable onClose) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(200, 30, 30));
        view.setContentDescription("JD ad " + slotID);
        view.setLayoutParams(new FrameLayout.LayoutParams(width > 0 ? (int) (width * density) : -1,
                height > 0 ? (int) (height * density) : -2));
        view.setOnClickListener(v -> onClick.run());
        if (!closeButtonHidden) {
            TextView close = new TextView(context);
            close.setText("\u8df3\u8fc7");
            close.setOnClickListener(v -> onClose.run());
            view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        return view;
    }

    /**
     * The banner and feed load: on the main thread, the plain view (loaded, then rendered), which
     * reports its exposure once attached to a window; an empty slot id answers onLoadFailure, and
     * the slot id "norender" onRenderFailure after its load.
     */
    public void loadAdView(Context context, JADAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slotID)) {
                listener.onLoadFailure(404, "no ad for slot " + slotID);
                return;
            }
            listener.onLoadSuccess();
            if ("norender".equals(slotID)) {
                listener.onRenderFailure(500, "render failed for slot " + slotID);
                return;
            }
            View view = createAdView(context, listener::onClick, listener::onClose);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onExposure();
                }

                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onRenderSuccess(view);
        });
    }

    public static class Builder {
        private final JADSlot slot = new JADSlot();

        public Builder setSlotID(String slotID) {
            slot.slotID = slotID;
            return this;
        }

        public Builder setSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setCloseButtonHidden(boolean hidden) {
            slot.closeButtonHidden = hidden;
            return this;
        }

        public Builder setTolerateTime(float seconds) {
            return this;
        }

        public Builder setSkipTime(int seconds) {
            return this;
        }

        public JADSlot build() {
            return slot;
        }
    }
}
