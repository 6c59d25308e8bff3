/*
 * Stand-in for the app framework's JSON helper over org.json. Text that is not a JSON object
 * parses to an empty object; a missing key reads as "" or the given default.
 */
package framework.core.base;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static JSONObject parseObject(String text) {
        return parse(text);
    }

    public static String getString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    public static String getJsonString(JSONObject json, String key) {
        return getString(json, key);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void putValue(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    public static String toString(JSONObject json, int indent) {
        try {
            return indent > 0 ? json.toString(indent) : json.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String toJsonString(JSONObject json, int indent) {
        return toString(json, indent);
    }
}
