package errors;

import android.util.Log;

/**
 * SDK 内部错误记录。
 */
public final class ErrorReporter {

    public static void report(Throwable e) {
        Log.e("ErrorReporter", "internal error", e);
    }
}
