package app.view;

import ui.ViewCallback;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EditText;

/** EditText that forwards attach, layout, measure, size and focus events to a ViewCallback. */
public class ObservableEditText extends EditText {
    /**
     * May stay null. Every hook checks it, so events that arrive before setListener are dropped.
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
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // The listener gets the new bounds before super lays out the text. Attach, detach and size
        // events reach it only after super has run.
        if (this.listener != null) {
            this.listener.onLayout(i, i2, i3, i4);
        }
        super.onLayout(z, i, i2, i3, i4);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        if (this.listener != null) {
            // The callback may adjust the measure specs
            int[] dq = this.listener.measure(i, i2);
            // The returned array must hold at least two specs: width first, then height.
            super.onMeasure(dq[0], dq[1]);
        } else {
            super.onMeasure(i, i2);
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        if (this.listener != null) {
            this.listener.onSizeChanged(i, i2, i3, i4);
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
