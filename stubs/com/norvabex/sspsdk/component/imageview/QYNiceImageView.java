// Stand-in for the QY SSP SDK's network image view: loads the url off the main thread, shows it,
// and tells its callback 1 when shown or 0 when the load failed.
package com.norvabex.sspsdk.component.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.norvabex.sspsdk.ssp.splash.SplashCallback;

import java.io.InputStream;
import java.net.URL;

public class QYNiceImageView extends ImageView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private SplashCallback callback;

    public QYNiceImageView(Context context) {
        super(context);
    }

    public void setCallback(SplashCallback callback) {
        this.callback = callback;
    }

    public void setImageUrl(final String url) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            final Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null) setImageBitmap(loaded);
                if (callback != null) callback.onCountdownTick(loaded != null ? 1 : 0);
            });
        }, "qy-image").start();
    }
}
