/*
 * Stand-in for the dialog library's confirm dialog: a question with a confirm and a cancel button.
 */
package lib.ui.dialog;

public class ConfirmDialog extends ButtonDialog {

    public interface OnConfirmListener {
        boolean dispatch();
    }

    public interface ConfirmCallback extends OnConfirmListener {
    }

    public interface OnPositiveListener extends OnConfirmListener {
    }

    public interface PositiveClickListener extends OnConfirmListener {
    }

    public interface OnPositiveClickListener extends OnConfirmListener {
    }

    private OnConfirmListener confirmListener;

    public void setPositiveText(String text) {
        setPositive(text);
    }

    public void setPositiveButton(String text) {
        setPositive(text);
    }

    public void setConfirmButtonText(String text) {
        setPositive(text);
    }

    public void setNegativeText(String text) {
        setNegative(text);
    }

    public void setCancelButtonText(String text) {
        setNegative(text);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnPositiveListener(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnPositiveClick(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnPositiveClickListener(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    @Override
    boolean onPositive() {
        return confirmListener != null && confirmListener.dispatch();
    }
}
