/*
 * Confirm-button listener that opens the stored url through AdHelper.openUrl when pressed.
 */
package com.jalnotra.ad;

import android.content.DialogInterface;

/**
 * 确认对话框的确认按钮：打开传入的地址。
 */
public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final AdHelper ad;
    public final String url;

    public OpenUrlClickListener(AdHelper ad, String url) {
        this.ad = ad;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the url is supplied; the other arguments are passed as null and -2.
        ad.openUrl(null, -2, -2, url, null);
    }

}
