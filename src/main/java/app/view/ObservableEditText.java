/*
 * Lets an outside ViewCallback watch an EditText and reshape how it is measured. Attach, detach,
 * size and focus hooks run the superclass first and then the callback. Layout runs the callback
 * first, and measure lets the callback choose the specs. With no callback set, the widget behaves
 * as a plain EditText.
 */
package app.view;

import ui.ViewCallback;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EditText;

/** EditText that forwards attach, layout, measure, size and focus events to a ViewCallback. */
public class ObservableEditText extends EditText {
    /**
     * Null until set, here or through setListener, and it can be replaced at any time. Every hook
     * checks it for null, so null turns forwarding off.
     */
    public ViewCallback listener;
    public ObservableEditText(Context context) {
        super(context);
    }

    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.listener != null) {
            this.listener.onAttached();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.listener != null) {
            this.listener.onDetached();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The callback sees the new bounds before the superclass lays out the content.
        if (this.listener != null) {
            this.listener.onLayout(left, top, right, bottom);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.listener != null) {
            // The callback may adjust the measure specs
            int[] specs = this.listener.measure(widthMeasureSpec, heightMeasureSpec);
            // The returned array needs at least two entries: index 0 is the width spec and index 1
            // the height spec. Returning the inputs unchanged gives default measuring.
            super.onMeasure(specs[0], specs[1]);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.listener != null) {
            this.listener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (this.listener != null) {
            this.listener.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
