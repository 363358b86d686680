package video.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * When enabled, the children and the layout itself are drawn through a layer whose colours are
 * turned to grey.
 */
public class GrayscaleLayout extends RelativeLayout {

    /**
     * needGray does not invalidate, so a change shows only on the next redraw.
     */
    public Boolean grayscale = Boolean.valueOf(false);

    public GrayscaleLayout(Context context) {
        super(context);
    }

    public final void applyGrayscale(Canvas canvas) {
        if (!this.grayscale.booleanValue()) {
            return;
        }
        Paint p = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each colour to its luminance and keeps alpha.
        cm.setSaturation(0f); // Set saturation to 0 for grayscale
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        // The paint's filter is applied when this layer is composited back onto the canvas.
        canvas.saveLayer(null, p);
    }

    @Override

    public final void dispatchDraw(Canvas canvas) {
        // For a ViewGroup, draw() calls dispatchDraw(), so both paths apply the filter. Each path
        // restores its layer, which composites it back through the filter.
        int count = canvas.getSaveCount();
        applyGrayscale(canvas);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }

    @Override // android.view.View
    public void draw(Canvas canvas) {
        int count = canvas.getSaveCount();
        applyGrayscale(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }

    public void needGray(Boolean canGray) {
        this.grayscale = canGray;
    }

    /**
     * The ad containers show or hide their loading spinner here; a plain layout has none.
     */
    public void setProgressBarVisibility(int type) {
    }

    public GrayscaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public GrayscaleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public GrayscaleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

}
