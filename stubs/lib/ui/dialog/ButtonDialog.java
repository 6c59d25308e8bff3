/*
 * Stand-in for the dialog library's common dialog: an AlertDialog with a title, a message and up
 * to three buttons. A button's listener may be set after show(); it runs on the tap, and the dialog
 * closes unless the listener returns true.
 */
package lib.ui.dialog;

import android.app.AlertDialog;
import android.view.View;

abstract class ButtonDialog {

    private int style;
    private boolean cancelable = true;
    private String title;
    private String message;
    private String positiveText;
    private String neutralText;
    private String negativeText;
    AlertDialog dialog;

    public void setStyle(int dialogStyle) {
        style = dialogStyle;
    }

    public void setType(int dialogStyle) {
        setStyle(dialogStyle);
    }

    public void setCancelable(boolean canCancel) {
        cancelable = canCancel;
    }

    public void setTitle(String text) {
        title = text;
    }

    public void setMessage(String text) {
        message = text;
    }

    void setPositive(String text) {
        positiveText = text;
    }

    public void setNeutralText(String text) {
        neutralText = text;
    }

    void setNegative(String text) {
        negativeText = text;
    }

    View content() {
        return null;
    }

    abstract boolean onPositive();

    boolean onNeutral() {
        return false;
    }

    public void show() {
        dialog = new AlertDialog.Builder(DialogHost.host, style).setTitle(title).setMessage(message)
                .setView(content()).setCancelable(cancelable).setPositiveButton(positiveText, null)
                .setNeutralButton(neutralText, null).setNegativeButton(negativeText, null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onPositive()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onNeutral()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
