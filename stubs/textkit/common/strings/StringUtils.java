/*
 * Stand-in for the helper library's string utilities.
 */
package textkit.common.strings;

import java.util.Objects;

public class StringUtils {

    public static boolean isEqual(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }
}
