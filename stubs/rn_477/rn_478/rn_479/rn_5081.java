/*
 * Stand-in, under the name the app code uses, for the app framework's JSON array helper.
 */
package rn_477.rn_478.rn_479;

import org.json.JSONArray;

public class rn_5081 {

    public static void rn_5103(JSONArray array, Object value) {
        array.put(value);
    }

    public static int rn_1151(JSONArray array) {
        return array.length();
    }

    public static Object rn_5084(JSONArray array, int index) {
        return array.opt(index);
    }
}
