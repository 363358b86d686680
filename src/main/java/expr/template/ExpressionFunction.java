/*
 * The contract for template functions, which take the data object and an argument array.
 */
package expr.template;

import org.json.JSONObject;

public interface ExpressionFunction {
    Object invoke(JSONObject data, Object[] args);
}
