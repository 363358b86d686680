package color;

import android.graphics.Color;

public final class ColorParser {
    private ColorParser() {
    }

    /**
     * Parses "#RRGGBB", "#AARRGGBB" or a colour name; anything else gives opaque black.
     */
    public static int parseColor(String value) {
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }
}
