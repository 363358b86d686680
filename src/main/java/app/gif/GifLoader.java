package app.gif;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Loads the frames of an image or GIF for the rain view.
 */
public abstract class GifLoader {
    public final Context context;
    public final String imageData;
    /** The decoded frames; null until loaded. A download thread may set it. */
    public volatile Bitmap[] bitmaps;
    /** Sizes are reported divided by 10^scaleExponent. */
    public int scaleExponent;
    /** The size a frame is drawn at; 0 until set. */
    public int size;

    public GifLoader(Context context, String imageData) {
        this.context = context;
        this.imageData = imageData;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public abstract void load();

    public abstract float getImageDensity();

    public abstract int getImageHeight() throws Exception;

    public abstract float getImageScale();

    public abstract int getImageWidth() throws Exception;
}
