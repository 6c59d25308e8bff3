/*
 * Stand-in for the app framework's number helper that starts file names: a random whole number
 * between the two bounds, whichever of them is larger.
 */
package framework.core.base;

import java.util.concurrent.ThreadLocalRandom;

public class TimeStampUtils {

    public static long getTimestamp(int bound1, int bound2) {
        return ThreadLocalRandom.current().nextLong(Math.min(bound1, bound2), Math.max(bound1, bound2) + 1L);
    }

    public static long createPrefix(int bound1, int bound2) {
        return getTimestamp(bound1, bound2);
    }
}
