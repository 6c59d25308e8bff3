/*
 * Stand-in for the dialog library's host: the page in front, which dialogs and toasts are shown on.
 * Each framework page sets itself here when it is made and when it comes to the front.
 */
package lib.ui.dialog;

import android.app.Activity;

public class DialogHost {

    public static Activity host;

    public static void init(Activity activity) {
        host = activity;
    }
}
