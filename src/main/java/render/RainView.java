package render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.gif.AssetGifLoader;
import app.gif.GifLoader;
import app.gif.NetGifLoader;

/**
 * Lets the frames of an image or GIF fall from the top of the view to its bottom, like rain.
 */
public class RainView extends View {
    private static final int DEFAULT_FRAME_DELAY = 100;

    /** Redraws asked for from other threads go through this handler. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Drop> drops = new ArrayList<>();
    public final Random random = new Random();
    public GifLoader loader;
    public RainListener listener;
    public int dropCount = 8;
    /** How long one rain lasts; each drop falls for half of it. */
    public long duration = 3000;
    public boolean raining;
    public long startTime;

    public RainView(Context context) {
        super(context);
    }

    public void setRainListener(RainListener listener) {
        this.listener = listener;
    }

    /**
     * An empty url rains the bundled gif1.gif; any other is downloaded first, and the view is
     * redrawn when the download ends.
     */
    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            loader = new AssetGifLoader(getContext(), url);
        } else {
            NetGifLoader netLoader = new NetGifLoader(getContext(), url);
            netLoader.setCallBack(new ImageDownloadAdapter(this));
            loader = netLoader;
        }
        loader.load();
        invalidate();
    }

    /** The rain starts on the first draw that has frames to show. */
    public void start() {
        raining = true;
        startTime = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap[] frames = loader == null ? null : loader.bitmaps;
        if (!raining || frames == null || frames.length == 0 || frames[0] == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
            drops.clear();
            for (int i = 0; i < dropCount; i++) {
                drops.add(new Drop(random.nextFloat(), (long) (random.nextFloat() * duration / 2)));
            }
            if (listener != null) {
                listener.onRainStart();
            }
        }
        long elapsed = now - startTime;
        int h = loader.size > 0 ? loader.size : frames[0].getHeight();
        int w = (int) (h / loader.getImageScale());
        float fall = duration / 2f;
        Bitmap frame = frames[frameAt(elapsed, frames.length)];
        for (Drop drop : drops) {
            float t = (elapsed - drop.delay) / fall;
            float left = drop.x * Math.max(0, getWidth() - w);
            float top = -h + t * (getHeight() + h);
            drop.rect.set(left, top, left + w, top + h);
            if (t >= 0 && t <= 1 && frame != null) {
                canvas.drawBitmap(frame, null, drop.rect, null);
            }
        }
        if (elapsed >= duration) {
            raining = false;
            drops.clear();
            if (listener != null) {
                listener.onRainEnd();
            }
        } else {
            if (listener != null) {
                listener.onRaining();
            }
            postInvalidateOnAnimation();
        }
    }

    /** The frame shown at a time, after the GIF's own frame delays when it has them. */
    int frameAt(long elapsed, int count) {
        int[] delays = loader instanceof NetGifLoader ? ((NetGifLoader) loader).getGifInfo().gifDelay : null;
        long total = 0;
        for (int i = 0; i < count; i++) {
            total += delayOf(delays, i);
        }
        long t = elapsed % total;
        for (int i = 0; i < count; i++) {
            t -= delayOf(delays, i);
            if (t < 0) {
                return i;
            }
        }
        return count - 1;
    }

    private static int delayOf(int[] delays, int i) {
        return delays != null && i < delays.length && delays[i] > 0 ? delays[i] : DEFAULT_FRAME_DELAY;
    }

    /** A touch on a falling drop is reported as a click on the rain. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (raining && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (Drop drop : drops) {
                if (drop.rect.contains(ev.getX(), ev.getY())) {
                    if (listener != null) {
                        listener.onRainClick(ev);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /** One falling image: where across the view it falls and how long after the start. */
    public static final class Drop {
        public final float x;
        public final long delay;
        public final RectF rect = new RectF();

        Drop(float x, long delay) {
            this.x = x;
            this.delay = delay;
        }
    }
}
