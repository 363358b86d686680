// Stand-in for the QY SSP SDK's screen helper.
package com.norvabex.sspsdk.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
