/*
 * Confirm-button listener that replays a stored down/up touch pair through the handler's
 * handleClick, which decides whether to simulate the click on the WebView.
 */
package com.jalnotra.ad;

import android.content.DialogInterface;
import android.view.MotionEvent;

/**
 * 确认对话框的确认按钮：按保存的按下/抬起事件执行点击。
 */
public final class ConfirmTouchClickListener implements DialogInterface.OnClickListener {
    public final WebViewClickHandler handler;
    /**
     * WebViewClickHandler passes copies made with MotionEvent.obtain, so these do not depend on
     * the input events originally delivered.
     */
    public final MotionEvent downEvent, upEvent;

    public ConfirmTouchClickListener(WebViewClickHandler handler, MotionEvent downEvent, MotionEvent upEvent) {
        this.handler = handler;
        this.downEvent = downEvent;
        this.upEvent = upEvent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.handleClick(downEvent, upEvent);
    }
}
