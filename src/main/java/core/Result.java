package core;

/**
 * The two kotlin.Result steps that Java cannot call by their Kotlin names (constructor-impl,
 * isSuccess-impl): a result is the value itself, or a kotlin.Result.Failure.
 */
public final class Result {
    public static Object constructor_impl(Object value) {
        return value;
    }

    public static boolean isSuccess_impl(Object value) {
        return !(value instanceof kotlin.Result.Failure);
    }
}
