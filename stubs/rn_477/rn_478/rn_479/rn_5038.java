/*
 * Stand-in, under the name the app code uses, for the app framework's JSON object helper.
 */
package rn_477.rn_478.rn_479;

import org.json.JSONObject;

import framework.core.base.JsonUtils;

public class rn_5038 extends JsonUtils {

    public static JSONObject rn_5039(String text) {
        return parse(text);
    }

    public static Object rn_5041(JSONObject json, String key) {
        return json.opt(key);
    }

    public static String rn_5054(JSONObject json, String key) {
        return getString(json, key);
    }

    public static void rn_5068(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    public static String rn_5075(JSONObject json, int indent) {
        return JsonUtils.toString(json, indent);
    }
}
