// Stand-in for the QY SSP SDK's string helper.
package com.norvabex.sspsdk.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
