/*
 * Stand-in, under the name the app code uses, for the helper library's string utilities.
 */
package rn_1448.rn_1449.rn_1450;

import textkit.common.strings.StringUtils;

public class rn_1186 extends StringUtils {

    public static boolean rn_1458(String a, String b) {
        return isEqual(a, b);
    }
}
