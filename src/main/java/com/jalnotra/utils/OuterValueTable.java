package com.jalnotra.utils;

import com.jalnotra.open.AdViewPrivacyConfig;

/** The app's SDK-wide settings, set through InitSDKManager. */
public class OuterValueTable {
    public static AdViewPrivacyConfig config = new AdViewPrivacyConfig.Builder().build();
    public static int clickConfirmStatus;
    public static boolean cacheEnable;
    public static String adxId;
    public static boolean downloadControl;
}
