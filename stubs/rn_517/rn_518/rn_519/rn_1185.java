/*
 * Stand-in, under the name the app code uses, for the helper library's list utilities.
 */
package rn_517.rn_518.rn_519;

import java.util.ArrayList;

import toolkit.util.common.FileListUtils;

public class rn_1185 extends FileListUtils {

    public static ArrayList<String> rn_1187(String[] items) {
        return asList(items);
    }

    public static String rn_1189(ArrayList<String> list, int index) {
        return get(list, index);
    }

    public static int rn_1151(ArrayList<String> list) {
        return size(list);
    }

    public static void rn_1196(ArrayList<String> list, String item) {
        list.add(item);
    }

    public static void rn_1210(ArrayList<String> list) {
        list.clear();
    }
}
