/*
 * Stand-in, under the name the app code uses, for the app framework's number helper for file names.
 */
package rn_477.rn_478.rn_479;

import framework.core.base.TimeStampUtils;

public class rn_4593 extends TimeStampUtils {

    public static long rn_4604(int bound1, int bound2) {
        return getTimestamp(bound1, bound2);
    }
}
