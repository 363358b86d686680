// Stand-in for the JD ad SDK's slot: the slot id, the wanted size (dp) and timings; it also makes
// the plain ad view that the JD stand-in loaders answer with (a coloured box with a close button
// unless hidden: a tap is a click, the button closes).
package com.jd.ad.sdk.dl.model;

import android.content.Context;
import android.graphics.Color;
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
