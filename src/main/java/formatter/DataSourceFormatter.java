package formatter;

import android.widget.RelativeLayout;

/** Small string helpers shared across the SDK. */
public class DataSourceFormatter {

    public static String concat(String value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String join(String value, StringBuilder builder, String suffix) {
        return concat(value, suffix, builder);
    }

    public static String format(Object value, String prefix) {
        return prefix + value;
    }

    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(rule);
        return lp;
    }
}
