// Stand-in for the JD ad SDK's feed loader: a load answers with a plain rendered view (an empty
// slot id gets onLoadFailure); the view reports its exposure once attached to a window.
package com.jd.ad.sdk.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.jd.ad.sdk.dl.model.JADSlot;

public class JADFeed {
    private final Context context;
    private final JADSlot slot;

    public JADFeed(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADFeedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slot.getSlotID())) {
                listener.onLoadFailure(404, "no ad for slot " + slot.getSlotID());
                return;
            }
            listener.onLoadSuccess();
            View view = slot.createAdView(context, listener::onClick, listener::onClose);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onExposure();
                }

                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onRenderSuccess(view);
        });
    }
}
