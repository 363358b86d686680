// Stand-in for one Pangle/CSJ express ad: its view is a plain coloured frame (a tap is the click)
// with a close mark that selects "dislike"; render() reports the rendered view, and the view
// reports its show once attached to a window.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final FrameLayout view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 2);
        });
        TextView close = new TextView(context);
        close.setText("X");
        close.setOnClickListener(v -> {
            if (dislike != null) dislike.onSelected(0, "close", true);
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) listener.onAdShow(v, 2);
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    /**
     * The activity is ignored here: a tap on the close mark calls onSelected at once, without
     * onShow or a dialog, unlike the Pangle SDK, which shows its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    /**
     * Always reports success in this stub, never onRenderFail.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRenderSuccess(view, width, height);
        });
    }

    public void destroy() {
        listener = null;
        dislike = null;
    }
}
