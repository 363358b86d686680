/*
 * Scroll view that reports attach, detach, layout, size and window-focus events to a ViewCallback
 * and lets it replace the measure specs. With no callback set, it behaves as a plain ScrollView.
 */
package scrollview;

import callback.ViewCallback;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ScrollView;

/**
 * A scroll view that forwards its attach, layout, measure, size and focus events to a callback
 */
public class ListenableScrollView extends ScrollView {

    public ViewCallback listener;

    public ListenableScrollView(Context context) {
        super(context);
    }

    public void setListener(ViewCallback cb) {
        listener = cb;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != listener) {
            listener.mn();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != listener) {
            listener.ia();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The callback gets the new bounds before super lays out the children.
        if (null != listener) {
            listener.dq(l, t, r, b);
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (null != listener) {
            // The returned array supplies the width and height specs that are actually used, so it
            // must hold at least two entries.
            int[] dim = listener.dq(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(dim[0], dim[1]);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The callback gets the new and old sizes only after super has handled the change.
        if (null != listener) {
            listener.d(w, h, oldw, oldh);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (null != listener) {
            listener.dq(hasWindowFocus);
        }
    }
}
