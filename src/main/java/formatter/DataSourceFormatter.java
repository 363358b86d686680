package formatter;

/** Small string helpers shared across the SDK. */
public class DataSourceFormatter {

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
