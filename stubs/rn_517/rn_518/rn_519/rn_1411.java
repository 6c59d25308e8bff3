/*
 * Stand-in, under the name the app code uses, for the helper library's language constants: the
 * language that the speech page reads notes in.
 */
package rn_517.rn_518.rn_519;

import java.util.Locale;

public class rn_1411 {

    public static final Locale rn_1412 = Locale.CHINA;
}
