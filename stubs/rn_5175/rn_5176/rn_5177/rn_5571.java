/*
 * Stand-in, under the name the app code uses, for the dialog library's toasts.
 */
package rn_5175.rn_5176.rn_5177;

import lib.ui.dialog.ToastUtils;

public class rn_5571 extends ToastUtils {

    public static void rn_5620(String text, int millis) {
        showToast(text, millis);
    }
}
