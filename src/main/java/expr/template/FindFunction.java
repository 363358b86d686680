/*
 * Reads the first argument as JSON object text and returns the value under the key in the second
 * argument, or the third argument when the key is absent; invoke ignores the data object.
 */
package expr.template;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FindFunction implements ExpressionFunction {

    public String findValue(JSONObject data, Object[] args) {
        // Any argument count other than exactly three gives null.
        if (args != null && args.length == 3) {
            String text = String.valueOf(args[0]);
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(text);
                String key = String.valueOf(args[1]);
                if (TextUtils.isEmpty(key)) {
                    return null;
                }
                // optString converts non-string values, so the args "{\"a\":1}", "a", "x" give
                // "1", and "b" in place of "a" gives "x".
                return jsonObject.optString(key, String.valueOf(args[2]));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public Object invoke(JSONObject data, Object[] args) {
        return findValue(data, args);
    }
}
