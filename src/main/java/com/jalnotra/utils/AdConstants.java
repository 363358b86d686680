package com.jalnotra.utils;

/**
 * Cache folders of the SDK; AdHelper.initDownloadPath sets them under the app's cache dir. Both
 * end with a path separator.
 */
public class AdConstants {
    public static String BASE_PATH = "";
    public static String DOWNLOAD_VIDEO_PATH = "";
}
