/*
 * Dialog button listener that raises the ad's click-count limit by one. This happens only when it
 * was built with enabled set and a non-null AdBean; otherwise the click changes nothing.
 */
package com.jalnotra.ad;

import android.content.DialogInterface;

import bean.AdBean;

/**
 * 对话框按钮：启用时将点击次数上限加一。
 */
public final class ClickNumIncrementListener implements DialogInterface.OnClickListener {
    public final boolean enabled;
    public final AdBean adData;

    public ClickNumIncrementListener(AdBean adData, boolean enabled) {
        this.enabled = enabled;
        this.adData = adData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: a limit of 3 becomes 4 after one enabled click, and each further click adds one
        // more.
        if (enabled && adData != null) {
            adData.setClickNumLimit(adData.getClickNumLimit() + 1);
        }
    }

}
