package com.jalnotra.utils.myoaid.impl.huawei;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the Huawei advertising id that the system keeps in its global settings.
 */
public final class ContextUtils {

    public static String fetchId(Context context) {
        try {
            return Settings.Global.getString(context.getContentResolver(), "pps_oaid");
        } catch (Exception e) {
            return null;
        }
    }
}
