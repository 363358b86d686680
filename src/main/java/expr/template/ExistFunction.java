package expr.template;

import android.text.TextUtils;

import org.json.JSONObject;

public class ExistFunction implements ExpressionFunction {

    /**
     * True when the first argument holds a value: not null, not JSON null and not empty text.
     */
    @Override
    public Object invoke(JSONObject data, Object[] args) {
        if (args == null || args.length <= 0) {
            return Boolean.FALSE;
        }
        Object value = args[0];
        return value != null && value != JSONObject.NULL && !TextUtils.isEmpty(String.valueOf(value));
    }
}
