/*
 * Tries to load android.os.Build once, when the class loads, and wraps the outcome in a Result.
 * getANDROID_DETECTED returns true whatever that outcome was.
 */
package coroutines.internal;

import core.Result;
import kotlin.ResultKt;

public abstract class AndroidDetector {

    static {
        Object result;
        try {
            result = Result.constructor_impl(Class.forName("android.os.Build"));
        } catch (Throwable e) {
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }
        // the probe's outcome is not used; detection always reports true
        Result.isSuccess_impl(result);
    }

    public static boolean getANDROID_DETECTED() {
        return true;
    }
}
