/*
 * Stand-in, under the name the app code uses, for the app framework's storage helper.
 */
package rn_477.rn_478.rn_479;

import framework.core.base.Storage;

public class rn_4641 extends Storage {

    public static String rn_4642() {
        return getRootPath();
    }
}
