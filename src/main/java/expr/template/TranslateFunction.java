/*
 * Looks up the localized text at data.i18n[section][key], where the three arguments are the key,
 * the section and the default, in that order.
 */
package expr.template;

import android.text.TextUtils;

import org.json.JSONObject;

public class TranslateFunction implements ExpressionFunction {
    @Override
    public Object invoke(JSONObject data, Object[] args) {
        // Any other argument count gives null. With three arguments, each missing step along the
        // path returns the default.
        if (args != null && args.length == 3) {
            String defaultValue = String.valueOf(args[2]);
            String section = String.valueOf(args[1]);
            String key = String.valueOf(args[0]);
            if (TextUtils.isEmpty(key)) {
                return defaultValue;
            }
            if (data == null) {
                return defaultValue;
            }
            JSONObject i18n = data.optJSONObject("i18n");
            if (i18n == null) {
                return defaultValue;
            }
            JSONObject sectionObject = i18n.optJSONObject(section);
            if (sectionObject == null) {
                return defaultValue;
            }
            // optString gives an empty string for a missing key, so an empty translation also
            // falls back. With i18n {"btn":{"ok":"Okay"}}, the args ("ok","btn","OK") give "Okay",
            // and ("no","btn","OK") give "OK".
            String translated = sectionObject.optString(key);
            if (TextUtils.isEmpty(translated)) {
                return defaultValue;
            }
            return translated;
        }
        return null;
    }
}
