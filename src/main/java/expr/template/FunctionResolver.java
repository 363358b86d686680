/*
 * Maps a method call's name to a new function object and runs it against the data object. evaluate
 * returns null for a null call or an unknown name; otherwise it returns whatever that function's
 * invoke returns.
 */
package expr.template;

import android.text.TextUtils;

import org.json.JSONObject;

import invoke.MethodResult;

public abstract class FunctionResolver {

    public static Object evaluate(MethodResult methodCall, JSONObject data) {
        if (methodCall == null) {
            return null;
        }
        ExpressionFunction function = createFunction(methodCall.getMethodName());
        if (function == null) {
            return null;
        }
        return function.invoke(data, methodCall.getArgs());
    }

    /**
     * Names match case-sensitively, and each call builds a new instance; a null, empty or unlisted
     * name gives null.
     */
    public static ExpressionFunction createFunction(String methodName) {
        if (TextUtils.isEmpty(methodName)) {
            return null;
        }
        switch (methodName) {
            case "find":
                return new FindFunction();
            case "translate":
                return new TranslateFunction();
            case "exist":
                return new ExistFunction();
            case "isDigit":
                return new IsDigitFunction();
            default:
                return null;
        }
    }
}
