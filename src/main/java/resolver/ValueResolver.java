package resolver;

import org.json.JSONObject;

/**
 * Resolves a value against JSON data.
 */
public interface ValueResolver {
    Object resolve(JSONObject data);
}
