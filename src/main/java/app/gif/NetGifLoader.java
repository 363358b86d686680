/*
 * Loads an image from a path on a background thread and stores its decoded frames in the inherited
 * bitmaps field. DownloadTask first probes the path over HTTP, following 301 and 302 redirects, to
 * see whether the Content-Type contains image/gif. A GIF is decoded frame by frame, with per-frame
 * delays recorded in gifInfo. Anything else is decoded as one bitmap with a single delay of 0.
 * After a completed decode the callback's onImageDownloadEnd is invoked on the worker thread.
 * Width and height getters throw until frames exist.
 */
package app.gif;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import gifdecoder.StreamUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.jalnotra.utils.AdUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import render.ImageDownloadListener;

public class NetGifLoader extends GifLoader {

    /**
     * This must be set through setCallBack before load, because run calls it without a null check,
     * and a null callback ends in the catch block.
     */
    public ImageDownloadListener callback;
    public GifInfo gifInfo = new GifInfo();

    public NetGifLoader(Context context, String data) {
        super(context, data);
    }

    @Override
    public final void load() {
        // load returns at once; bitmaps is filled later on the new thread, so getters called
        // before the callback fires see no frames.
        new Thread(new DownloadTask(imageData)).start();
    }

    public GifInfo getGifInfo() {
        return gifInfo;
    }

    @Override
    public float getImageDensity() {
        if (bitmaps == null) {
            AdUtils.logInfo("getImageDensity mStandardBitmap is null");
            return 0.0F;
        } else {
            return bitmaps[0].getDensity();
        }
    }

    @Override
    public int getImageHeight() throws Exception {
        // Unlike density and scale, which return 0, a missing or empty frame array throws here.
        if (bitmaps == null || bitmaps.length <= 0) {
            throw new Exception("mStandardBitmap is fail");
        }
        return (int) (bitmaps[0].getHeight() / Math.pow(10, scaleExponent));
    }

    @Override
    public float getImageScale() {
        if (bitmaps == null) {
            AdUtils.logInfo("getImageScale mStandardBitmap is null");
            return 0.0F;
        } else {
            // For example, 200 tall and 100 wide gives 2.0, with no scaleExponent applied.
            return (float) bitmaps[0].getHeight() / bitmaps[0].getWidth();
        }
    }

    @Override
    public int getImageWidth() throws Exception {
        if (bitmaps == null || bitmaps.length <= 0) {
            throw new Exception("mStandardBitmap is fail");
        }
        return (int) (bitmaps[0].getWidth() / Math.pow(10, scaleExponent));
    }

    public void setCallBack(ImageDownloadListener callback) {
        this.callback = callback;
    }

    public void setGifInfo(GifInfo gifInfo) {
        this.gifInfo = gifInfo;
    }

    public class DownloadTask implements Runnable {

        public final String imagePath;
        /**
         * 0 means decode as a single still bitmap, and 1 means decode as an animated GIF.
         */
        public int mode = 0;

        public DownloadTask(String path) {
            this.imagePath = path;
        }

        @Override
        public void run() {
            AdUtils.logInfo("path" + imagePath);
            // Each checkGifUrl call repeats the network probe, and run makes three of them.
            AdUtils.logInfo("validUrl" + checkGifUrl(imagePath));
            if (checkGifUrl(imagePath)) {
                this.mode = 1;
            }

            try {
                AdUtils.logInfo("mImagePath: " + imagePath);
                InputStream is = (InputStream) AdUtils.getInputStreamOrPath(context, imagePath, 0);
                AdUtils.logInfo("ImageReaderNet" + checkGifUrl(imagePath));

                if (this.mode == 0) {
                    bitmaps = new Bitmap[1];
                    // try-with-resources closes the stream after decoding; BitmapFactory returns
                    // null for undecodable data, which would leave bitmaps[0] null.
                    try (InputStream in = is) {
                        bitmaps[0] = BitmapFactory.decodeStream(in);
                    }
                    // One zero delay keeps gifDelay's length equal to the single frame.
                    gifInfo.gifDelay = new int[1];
                    gifInfo.gifDelay[0] = 0;
                } else if (this.mode == 1) {
                    FallbackBitmapPool bitmapPool = new FallbackBitmapPool();
                    byte[] data = StreamUtils.isToBytes(is);
                    // Data shorter than 10 bytes ends the task with no decode and no callback.
                    if (data.length < 10) {
                        return;
                    }
                    // The first three bytes must spell the GIF signature; otherwise the task logs
                    // and returns without calling back.
                    if (data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
                        AdUtils.logInfo("gif 不是标准格式请联系运营");
                        return;
                    }

                    GifHeaderParser parser = new GifHeaderParser();
                    parser.setData(data);
                    GifHeader header = parser.parseHeader();
                    GifDecoder decoder = new StandardGifDecoder(bitmapPool);
                    decoder.setData(header, data);

                    // There is one delay per frame, read by index, so a 3-frame GIF yields three
                    // entries.
                    gifInfo.gifDelay = new int[decoder.getFrameCount()];
                    for (int i = 0; i < gifInfo.gifDelay.length; i++) {
                        gifInfo.gifDelay[i] = decoder.getDelay(i);
                    }
                    AdUtils.logInfo("gif to bitmap, frame count: " + decoder.getFrameCount());

                    final int frameCount = decoder.getFrameCount();
                    // Frames fill a local array that is published to the field only once complete,
                    // so the field is never seen half filled.
                    Bitmap[] bitmaps = new Bitmap[frameCount];
                    for (int i = 0; i < frameCount; i++) {
                        decoder.advance();
                        bitmaps[i] = decoder.getNextFrame();
                    }

                    NetGifLoader.this.bitmaps = bitmaps;

                    AdUtils.logInfo("gif to bitmap, frame count: length: " + bitmaps.length);
                    if (bitmaps != null && bitmaps.length > 0) {
                        setSize(bitmaps[0].getWidth());
                        setSize((int) (bitmaps[0].getHeight() / Math.pow(10, scaleExponent)));
                    }
                } else {
                    AdUtils.logInfo("雨点填充图不支持 该格式");
                }

                // This is reached after a single-bitmap decode or a full GIF decode, never after
                // the early returns above.
                callback.onImageDownloadEnd();

            } catch (Exception e) {
                // Any failure, including from the stream source or the callback, is only printed,
                // and no callback follows.
                e.printStackTrace();
            }
        }

        /**
         * Returns true only when the final response in the redirect chain has a Content-Type value
         * containing image/gif. A null or blank path, or any exception, gives false. Trace: a 302
         * with a Location, then a 200 without one, means two requests, and the 200's headers are
         * checked.
         */
        public static Boolean checkGifUrl(String path) {
            boolean ret = false;
            if (path != null && !path.trim().equals("")) {
                HttpURLConnection uc = null;

                try {
                    URL url = new URL(path);
                    boolean firstRequest = true;
                    int redirect = -1;
                    int hops = 0;

                    // keep requesting as long as the server answers with a 301/302 redirect, for
                    // at most 20 hops
                    while (firstRequest || (302 == redirect || 301 == redirect) && ++hops <= 20) {
                        // The previous hop's connection is closed before the next one opens, so
                        // only one is live at a time.
                        if (uc != null) {
                            uc.disconnect();
                        }
                        if ("https".equals(url.getProtocol())) {
                            uc = (HttpsURLConnection) url.openConnection();
                        } else {
                            uc = (HttpURLConnection) url.openConnection();
                        }

                        uc.setConnectTimeout(15000);
                        uc.setReadTimeout(15000);
                        // getResponseCode sends the request. Only 301 and 302 keep the loop going,
                        // so a 307 with a Location updates url and then exits with the 307
                        // response still in uc.
                        redirect = uc.getResponseCode();
                        String redirectUrl = uc.getHeaderField("Location");
                        // A non-empty Location header becomes the next target; without one the
                        // loop ends.
                        if (!TextUtils.isEmpty(redirectUrl)) {
                            // A relative Location has no protocol, so new URL throws and the
                            // method returns false.
                            url = new URL(redirectUrl);
                        } else {
                            break;
                        }
                        firstRequest = false;
                    }

                    // These headers belong to whichever response ended the loop.
                    Iterator entryIterator = uc.getHeaderFields().entrySet().iterator();

                    while (entryIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        // Header names match in any case. The null key, which holds the status
                        // line, is skipped.
                        if (entry != null && entry.getKey() != null && ((String) entry.getKey()).equalsIgnoreCase("Content-Type")) {
                            Iterator valueIterator = ((List) entry.getValue()).iterator();

                            while (valueIterator.hasNext()) {
                                String value = (String) valueIterator.next();
                                // This is a substring test, so a value such as "image/gif;
                                // charset=binary" also matches; break leaves only the value loop,
                                // and ret stays true.
                                if (value.contains("image/gif")) {
                                    ret = true;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The last connection opened is always closed here, on success or after an
                    // exception.
                    if (uc != null) {
                        uc.disconnect();
                    }

                }
            }

            return ret;
        }
    }

    public class GifInfo {
        /**
         * Frame delays in milliseconds as the decoder reports them, indexed like the frames.
         */
        public int[] gifDelay;

        public GifInfo() {
        }
    }
}
