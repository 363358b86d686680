/*
 * Touch callback for an AdCardView's web content. A touch-down stamps the time and marks the card
 * clicked. A plain click either replays a synthetic down/up pair into the card's web view or calls
 * the card's performClick. Both paths then reset the view's touch status and clear the clicked
 * flag, and no confirmation step is requested.
 */
package ad.video.player;

import android.view.MotionEvent;

import touch.AdClickMotion;

public final class WebViewTouchHandler extends AdClickMotion.WebViewTouchCallback {
    public final AdCardView owner;
    public final boolean useNativeClick;
    public long lastTouchDownTime;

    public WebViewTouchHandler(AdCardView cardView, boolean useNative) {
        this.owner = cardView;
        this.useNativeClick = useNative;
    }

    @Override
    public void onWebViewTouchDown(MotionEvent event) {
        this.lastTouchDownTime = System.currentTimeMillis();
        owner.clicked = true;
    }

    @Override
    public void onWebViewClickedNormal(MotionEvent event, MotionEvent touchUpEvent) {
        if (!this.useNativeClick) {
            // delay is the time from the recorded touch-down to this click, and it shifts the
            // synthetic events past the original down time.
            long delay = System.currentTimeMillis() - this.lastTouchDownTime;
            this.owner.mraidView.setCustomClick();
            // With downTime 1000 and delay = 120, down is at 1120 and up at 1170, 50 ms later.
            MotionEvent touchDownEvent = MotionEvent.obtain(event.getDownTime() + delay, event.getDownTime() + delay, MotionEvent.ACTION_DOWN, event.getX(), event.getY(), 0);
            MotionEvent touchUpEvts = MotionEvent.obtain(event.getDownTime() + delay, event.getDownTime() + delay + 50L, MotionEvent.ACTION_UP, touchUpEvent.getX(), touchUpEvent.getY(), 0);
            this.owner.mraidView.getMraidWebView().dispatchTouchEvent(touchDownEvent);
            this.owner.mraidView.getMraidWebView().dispatchTouchEvent(touchUpEvts);
            // The obtained events are recycled once both have been dispatched.
            touchDownEvent.recycle();
            touchUpEvts.recycle();
        } else {
            this.owner.performClick();
        }

        this.owner.mraidView.resetTouchStatus();
        this.owner.clicked = false;
    }

    @Override
    public boolean isNeedConfirm() {
        return false;
    }

    @Override
    public void onWebViewClickedConfirm(final MotionEvent event, final MotionEvent touchUpEvent) {
        this.owner.mraidView.resetTouchStatus();
    }
}
