/*
 * Cancel-button listener that resets the handler's touch controller, so a declined confirmation
 * drops the tap instead of replaying it.
 */
package com.jalnotra.ad;

import android.content.DialogInterface;

/**
 * 确认对话框的取消按钮：重置触摸状态。
 */
public final class ResetTouchClickListener implements DialogInterface.OnClickListener {
    public final WebViewClickHandler handler;

    public ResetTouchClickListener(WebViewClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.touchController.resetTouchStatus();
    }
}
