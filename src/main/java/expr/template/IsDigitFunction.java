/*
 * Reports whether the first argument, as text, parses as a double; the data object is not used.
 */
package expr.template;

import org.json.JSONObject;

public class IsDigitFunction implements ExpressionFunction {

    public Boolean isDigit(JSONObject data, Object[] args) {
        if (args == null || args.length <= 0) {
            return Boolean.FALSE;
        }
        try {
            // parseDouble trims whitespace and accepts forms such as "1e3", " 2.5 " and "NaN", so
            // these count as digits; a null argument becomes "null" and fails.
            Double.parseDouble(String.valueOf(args[0]));
        }catch (NumberFormatException nfe){
            return false;
        }
        return true;
    }

    @Override
    public Object invoke(JSONObject data, Object[] args) {
        return isDigit(data, args);
    }
}
