/*
 * Meets the GIF decoder's buffer requests by allocating a new bitmap or array every time, with no
 * pooling. Because the release methods keep no reference, finished buffers become ordinary
 * garbage.
 */
package app.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider;

public final class FallbackBitmapPool implements BitmapProvider {

    @NonNull
    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * The decoder's release call has no effect here, so the bitmap is never recycled.
     */
    @Override
    public void release(@NonNull Bitmap bitmap) {
    }

    @NonNull
    @Override
    public byte[] obtainByteArray(int size) {
        return new byte[size];
    }

    @Override
    public void release(@NonNull byte[] bytes) {
    }

    @NonNull
    @Override
    public int[] obtainIntArray(int size) {
        return new int[size];
    }

    @Override
    public void release(@NonNull int[] array) {
    }
}
