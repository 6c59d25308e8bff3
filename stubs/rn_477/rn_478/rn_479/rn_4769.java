/*
 * Stand-in, under the name the app code uses, for the app framework's file helper.
 */
package rn_477.rn_478.rn_479;

import framework.core.base.FileIO;

public class rn_4769 extends FileIO {

    public static String rn_4815(String path, String charset) {
        return read(path, charset);
    }

    public static void rn_4818(String path, String text) {
        write(path, text);
    }
}
