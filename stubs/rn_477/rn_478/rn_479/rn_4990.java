/*
 * Stand-in, under the name the app code uses, for the app framework's text encryption.
 */
package rn_477.rn_478.rn_479;

import framework.core.base.EncodingUtils;

public class rn_4990 extends EncodingUtils {

    public static String rn_5017(String text, String key, String charset) {
        return encrypt(text, key, charset);
    }

    public static String rn_5021(String text, String key, String charset) {
        return decrypt(text, key, charset);
    }
}
