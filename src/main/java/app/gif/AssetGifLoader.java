/*
 * Decodes every frame of a GIF bundled in the app's assets into the inherited bitmaps array, and
 * reports image measurements taken from the first frame. load() runs the decode synchronously on
 * the calling thread. It then calls setSize with the first frame's width and then with its scaled
 * height. Width and height are divided by 10 raised to scaleExponent, and both return 0 before
 * frames exist. getImageDensity and getImageScale need load to have produced at least one frame
 * first.
 */
package app.gif;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import gifdecoder.StreamUtils;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalnotra.utils.AdUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssetGifLoader extends GifLoader {

    public AssetGifLoader(Context context, String input) {
        super(context, input);
    }

    @Override
    public final void load() {
        try {
            bitmaps = decodeFrames();
            // A GIF with zero frames leaves the array empty and skips setSize.
            if (bitmaps.length > 0) {
                setSize(bitmaps[0].getWidth());
                // With scaleExponent 1, a 300-pixel-tall frame gives 300 / 10 = 30.
                setSize((int) (bitmaps[0].getHeight() / Math.pow(10, scaleExponent)));
            }
        } catch (IOException e) {
            // A failed open or read is only printed, and bitmaps keeps its previous value.
            e.printStackTrace();
        }
    }

    public final Bitmap[] decodeFrames() throws IOException {
        // The asset name is fixed, so this reads gif1.gif whatever input string the loader was
        // built with.
        final InputStream is = context.getResources().getAssets().open("gif1.gif");

        DefaultBitmapPool bitmapPool = new DefaultBitmapPool();
        // The header parser and the decoder both work on a complete byte array, so the whole
        // stream is read into memory first.
        byte[] data = StreamUtils.isToBytes(is);
        GifHeaderParser parser = new GifHeaderParser();
        parser.setData(data);
        GifHeader header = parser.parseHeader();
        GifDecoder decoder = new StandardGifDecoder(bitmapPool);
        decoder.setData(header, data);

        int frameCount = decoder.getFrameCount();
        Bitmap[] bitmaps = new Bitmap[frameCount];
        for (int i = 0; i < frameCount; i++) {
            // The decoder starts before the first frame, so advance must come before each
            // getNextFrame to step onto frames 0, 1, 2 and so on in order.
            decoder.advance();
            bitmaps[i] = decoder.getNextFrame();
        }
        return bitmaps;
    }

    @Override
    public float getImageDensity() {
        return bitmaps[0].getDensity();
    }

    @Override
    public int getImageHeight() {
        if (bitmaps == null) {
            AdUtils.logInfo("getImageHeight mStandardBitmap is null");
            return 0;
        }
        return (int) (bitmaps[0].getHeight() / Math.pow(10, scaleExponent));
    }

    @Override
    public float getImageScale() {
        // This is the ratio of unscaled height to width, so a 200-tall, 100-wide frame gives 2.0.
        return bitmaps[0].getHeight() / (float) bitmaps[0].getWidth();
    }

    @Override
    public int getImageWidth() {
        if (bitmaps == null) {
            AdUtils.logInfo("getImageWidth mStandardBitmap is null");
            return 0;
        }
        return (int) (bitmaps[0].getWidth() / Math.pow(10, scaleExponent));
    }
}
