package expr.template;

import android.text.TextUtils;

import invoke.MethodResult;

public abstract class FunctionResolver {

    public static Object evaluate(MethodResult methodCall) {
        // Returns null for a null call, or for a name with no matching function.
        if (methodCall == null) {
            return null;
        }
        ExpressionFunction function = createFunction(methodCall.getMethodName());
        if (function == null) {
            return null;
        }
        // Data is passed as null, so translate called this way always returns its default
        // argument.
        return function.invoke(null, methodCall.getArgs());
    }

    /**
     * Returns a new instance on each call. Empty or unknown names give null.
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
