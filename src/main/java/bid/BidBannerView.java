package bid;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.jalnotra.interfaces.AdBaseListener;

import ads.adapter.AdSession;
import ads.adapter.WebContentLoader;
import ads.web.AdWebContainer;
import video.player.GrayscaleLayout;

/**
 * The bid server's own banner: shows the ad's html and reports to the host itself (received and
 * ready once built, shown once attached to a window, a tap as a click).
 */
public class BidBannerView extends GrayscaleLayout {
    public final AdBaseListener listener;
    public final AdWebContainer webContainer;
    public MotionEvent downEvent;
    public boolean displayed;

    public BidBannerView(Context context, Bundle bundle, AdBaseListener listener) {
        super(context);
        this.listener = listener;
        webContainer = new AdWebContainer(context);
        addView(webContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new WebContentLoader(new AdSession(listener.getAdsBean(), webContainer, 0, listener)).run();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onReceived(null, true);
            listener.onReady(null, true);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (displayed) return;
        displayed = true;
        post(() -> listener.onDisplay(null, true));
    }

    /**
     * Taps go to the host, not to the page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downEvent = MotionEvent.obtain(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downEvent != null) {
            listener.onViewClicked(downEvent, null, null, event.getX(), event.getY());
            downEvent.recycle();
            downEvent = null;
        }
        return true;
    }
}
