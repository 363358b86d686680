/*
 * Runnable that deletes the cached files under the base path, then stores the current time in
 * milliseconds under "lastCleanTime" in the given preferences.
 */
package com.jalnotra.ad;

import android.content.SharedPreferences;

import com.jalnotra.utils.AdConstants;
import com.jalnotra.utils.AdUtils;
import com.jalnotra.utils.SharedPrefsUtil;

/**
 * Deletes the cached files and records the time of the cleaning.
 */
public final class CleanCacheTask implements Runnable {

    public final SharedPreferences preferences;

    public CleanCacheTask(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void run() {
        AdUtils.logInfo("cleanCacheFile run");
        AdUtils.delCacheFiles(AdConstants.BASE_PATH);
        // Written only after the deletion call returns, so the stored time marks when a cleaning
        // ran.
        SharedPrefsUtil.commitSharedPreferencesValue(preferences, "lastCleanTime", System.currentTimeMillis());
    }
}
