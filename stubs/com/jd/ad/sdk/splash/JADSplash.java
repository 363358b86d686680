// Stand-in for the JD ad SDK's splash: a load answers on the main thread with the slot's plain
// view (loaded, then rendered); an empty slot id answers onLoadFailure. The view is exposed when
// attached; a tap is a click; its skip button, or 5 s on screen, closes it.
package com.jd.ad.sdk.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.jd.ad.sdk.dl.model.JADSlot;

public class JADSplash {
    private final Context context;
    private final JADSlot slot;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean closed;

    public JADSplash(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADSplashListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.getSlotID())) {
                listener.onLoadFailure(10001, "no ad for slot " + slot.getSlotID());
                return;
            }
            listener.onLoadSuccess();
            View view = slot.createAdView(context, listener::onClick, () -> close(listener));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    listener.onExposure();
                    handler.postDelayed(() -> close(listener), 5000);
                }

                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onRenderSuccess(view);
        });
    }

    private void close(JADSplashListener listener) {
        if (closed) return;
        closed = true;
        listener.onClose();
    }
}
