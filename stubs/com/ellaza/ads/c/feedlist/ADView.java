// Stand-in for one KD express feed ad: a plain coloured view (a tap is the click) with a close
// mark that dismisses it; render() reports it rendered, and it reports its exposure once attached
// to a window.
package com.ellaza.ads.c.feedlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ADView {
    private final FrameLayout view;
    private final FeedListADListener listener;

    public ADView(Context context, FeedListADListener listener) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> listener.onAdClicked(this));
        TextView close = new TextView(context);
        close.setText("X");
        close.setOnClickListener(v -> listener.onAdDismissed(this));
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onADExposed(ADView.this);
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public void render(Activity activity) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdRenderSuccess(this));
    }
}
