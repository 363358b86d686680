/*
 * Handles taps on an ad WebView for AdClickMotion. On touch down it records the position and time
 * into the AdBean. On a click it either shows a confirmation dialog or replays the tap at once.
 * The confirm path copies the events and hands them to ConfirmTouchClickListener and
 * ResetTouchClickListener, which later call back into handleClick or reset the touch controller.
 * handleClick checks the tap against webViewRect, and simulateClick dispatches a fresh down/up
 * pair to the WebView, timed relative to touchDownTime. isNeedConfirm reports whether confirmation
 * is needed, through AdUtils.needConfirm and the ad's action.
 */
package com.jalnotra.ad;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.jalnotra.utils.AdUtils;

import bean.AdBean;
import touch.AdClickMotion;

/**
 * WebView 点击回调：按需弹出确认框，并向 WebView 模拟点击。
 */
public final class WebViewClickHandler extends AdClickMotion.WebViewTouchCallback {

    public final AdHelper ad;
    public final AdClickMotion touchController;
    public final WebView webView;
    public final Rect webViewRect;
    public final AdBean touchData;
    /**
     * Wall-clock time of the last touch down; simulateClick uses it to shift the replayed event
     * times.
     */
    public long touchDownTime;

    public WebViewClickHandler(AdHelper ad, AdClickMotion touchController, WebView webView, Rect webViewRect, AdBean touchData) {
        this.ad = ad;
        this.touchController = touchController;
        this.webView = webView;
        this.webViewRect = webViewRect;
        this.touchData = touchData;
    }

    @Override
    public boolean isNeedConfirm() {
        return AdUtils.needConfirm(ad.context, touchData.getAdAct());
    }

    @Override
    public void onWebViewTouchDown(MotionEvent event) {
        try {
            touchDownTime = System.currentTimeMillis();
            touchData.setAction_down_x((int) event.getX());
            touchData.setAction_down_y((int) event.getY());
            // Up coordinates are set to the down point as well, and nothing in this class changes
            // them later, so the stored tap has matching down and up positions.
            touchData.setAction_up_x((int) event.getX());
            touchData.setAction_up_y((int) event.getY());
            touchData.setActionDownTime(System.currentTimeMillis());
            touchData.setTouchStatus(1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebViewClickedConfirm(MotionEvent downEvent, MotionEvent upEvent) {
        // Copies are taken because the dialog answer comes later, after the delivered events may
        // already have been reused.
        MotionEvent downEventClone = MotionEvent.obtain(downEvent);
        MotionEvent upEventClone = MotionEvent.obtain(upEvent);
        // The up time is recorded when the dialog opens, not when the user confirms.
        touchData.setActionUpTime(System.currentTimeMillis());
        ConfirmTouchClickListener confirmListener = new ConfirmTouchClickListener(this, downEventClone, upEventClone);
        ResetTouchClickListener resetListener = new ResetTouchClickListener(this);
        ad.createConfirmDialog(
                ad.context,
                touchData,
                "",
                true,
                confirmListener,
                resetListener);
    }

    @Override
    public void onWebViewClickedNormal(MotionEvent downEvent, MotionEvent upEvent) {
        touchData.setActionUpTime(System.currentTimeMillis());
        handleClick(downEvent, upEvent);
    }

    // 按下或抬起的位置落在区域内时模拟点击，否则重置触摸状态
    public final void handleClick(MotionEvent downEvent, MotionEvent upEvent) {
        // Any failure is printed and swallowed, so an exception from the events or the WebView
        // does not reach the caller.
        try {
            if (webViewRect != null) {
                // Either endpoint inside the rect is enough. For example, a tap pressed inside at
                // (10,10) and released outside still counts. Coordinates are truncated to int
                // before the check.
                if (webViewRect.contains((int) upEvent.getX(), (int) upEvent.getY())
                        || webViewRect.contains((int) downEvent.getX(), (int) downEvent.getY())) {
                    simulateClick(downEvent, upEvent);
                } else {
                    touchController.resetTouchStatus();
                }
            } else {
                // Without a rect, every tap is replayed.
                simulateClick(downEvent, upEvent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 以原坐标向 WebView 重新派发一组按下/抬起事件
    public final void simulateClick(MotionEvent downEvent, MotionEvent upEvent) {
        // Milliseconds since the last touch down, added to the original down time so the replayed
        // events carry a later timestamp. Example: a down time of 1000 and 300 ms elapsed give a
        // replayed down at 1300 and an up at 1350.
        long elapsed = System.currentTimeMillis() - touchDownTime;
        // Called before dispatch, so the controller is flagged before the synthetic events reach
        // the WebView.
        touchController.setCustomClick();
        MotionEvent downEventClone = MotionEvent.obtain(downEvent.getDownTime() + elapsed, downEvent.getDownTime() + elapsed,
                MotionEvent.ACTION_DOWN, downEvent.getX(), downEvent.getY(), 0);
        // The up event keeps the down event's start time and comes 50 ms later at the up
        // coordinates, so the pair forms one short gesture.
        MotionEvent upEventClone = MotionEvent.obtain(downEvent.getDownTime() + elapsed, downEvent.getDownTime() + elapsed + 50,
                MotionEvent.ACTION_UP, upEvent.getX(), upEvent.getY(), 0);
        webView.dispatchTouchEvent(downEventClone);
        webView.dispatchTouchEvent(upEventClone);
        // These events were created here, so they are recycled right after dispatch; the caller's
        // events are left untouched.
        downEventClone.recycle();
        upEventClone.recycle();
    }

}
