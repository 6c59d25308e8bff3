/*
 * Stand-in for the dialog library's input dialog: a text field with a confirm, a neutral and a
 * cancel button; the confirm and neutral listeners get the text typed.
 */
package lib.ui.dialog;

import android.view.View;
import android.widget.EditText;

public class InputDialog extends ButtonDialog {

    public interface OnConfirmListener {
        boolean dispatch(String text);
    }

    public interface OnInputConfirmListener extends OnConfirmListener {
    }

    public interface InputConfirmCallback extends OnConfirmListener {
    }

    public interface OnPositiveListener extends OnConfirmListener {
    }

    public interface ConfirmListener extends OnConfirmListener {
    }

    public interface OnNeutralListener {
        boolean dispatch(String text);
    }

    public interface NeutralCallback extends OnNeutralListener {
    }

    public interface NeutralListener extends OnNeutralListener {
    }

    private OnConfirmListener confirmListener;
    private OnNeutralListener neutralListener;
    private EditText input;

    @Override
    View content() {
        input = new EditText(DialogHost.host);
        return input;
    }

    public String getInputText() {
        return input.getText().toString();
    }

    public String getInput() {
        return getInputText();
    }

    public void setConfirmText(String text) {
        setPositive(text);
    }

    public void setConfirmButtonText(String text) {
        setPositive(text);
    }

    public void setPositiveButtonText(String text) {
        setPositive(text);
    }

    public void setNeutralButtonText(String text) {
        setNeutralText(text);
    }

    public void setCancelText(String text) {
        setNegative(text);
    }

    public void setCancelButtonText(String text) {
        setNegative(text);
    }

    public void setNegativeButtonText(String text) {
        setNegative(text);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnInputConfirmListener(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnPositiveListener(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnConfirm(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnNeutralListener(OnNeutralListener listener) {
        neutralListener = listener;
    }

    public void setOnNeutral(OnNeutralListener listener) {
        setOnNeutralListener(listener);
    }

    @Override
    boolean onPositive() {
        return confirmListener != null && confirmListener.dispatch(getInputText());
    }

    @Override
    boolean onNeutral() {
        return neutralListener != null && neutralListener.dispatch(getInputText());
    }
}
