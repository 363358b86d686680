/*
 * Converts dp to pixels by multiplying by the display density, so 8dp at density 2 gives 16px.
 */
package util;

import android.content.Context;

public final class DimensionUtil {
    private DimensionUtil() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
