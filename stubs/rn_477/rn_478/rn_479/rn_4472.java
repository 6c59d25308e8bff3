/*
 * Stand-in, under the name the app code uses, for the app framework's data cache.
 */
package rn_477.rn_478.rn_479;

import android.content.Context;

import framework.core.base.DataCache;

public class rn_4472 extends DataCache {

    public static void rn_4489(Context context, String text) {
        copyToClipboard(context, text);
    }
}
