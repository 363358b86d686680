// Stand-in for the QY SSP SDK's click helper: the clicked view's area on screen.
package com.norvabex.sspsdk.util;

import android.graphics.Rect;
import android.view.View;

public class ClickUtils {
    public static Rect getClickArea(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
