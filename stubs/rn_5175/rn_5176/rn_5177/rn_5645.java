/*
 * Stand-in, under the name the app code uses, for the dialog library's waiting dialog: a spinner
 * with a message on the page in front, shown until dismissed.
 */
package rn_5175.rn_5176.rn_5177;

import android.app.ProgressDialog;

import lib.ui.dialog.DialogHost;

public class rn_5645 {

    private String message;
    private ProgressDialog dialog;

    public void rn_5652(String text) {
        message = text;
    }

    public void rn_5664() {
        dialog = new ProgressDialog(DialogHost.host);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void rn_5665() {
        dialog.dismiss();
    }
}
