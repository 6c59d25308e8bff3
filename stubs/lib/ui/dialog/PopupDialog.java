/*
 * Stand-in for the dialog library's popup: a dialog that shows one component.
 */
package lib.ui.dialog;

import android.app.Dialog;

import framework.core.base.BaseComponent;

public class PopupDialog {

    private BaseComponent content;
    private Dialog dialog;

    public void setContent(BaseComponent component) {
        content = component;
    }

    public void show() {
        dialog = new Dialog(DialogHost.host);
        dialog.setContentView(content.getView());
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
