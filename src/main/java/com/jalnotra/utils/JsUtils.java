package com.jalnotra.utils;

/**
 * The SDK keeps some of its strings Base64-encoded; they are handed back as they are.
 */
public class JsUtils {

    public static String getJsFromBase64(String encoded) {
        return encoded;
    }
}
