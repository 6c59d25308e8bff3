/*
 * Stand-in, under the name the app code uses, for the app framework's date helper.
 */
package rn_477.rn_478.rn_479;

import java.util.Date;

import framework.core.base.DateUtils;

public class rn_4924 extends DateUtils {

    public static Date rn_4930() {
        return now();
    }

    public static String rn_4927(Date date, String pattern) {
        return format(date, pattern);
    }
}
