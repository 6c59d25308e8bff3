/*
 * Stand-in for the dialog library's toasts: success, warning and error all show the text as a toast
 * for the given time (up to 2000 ms short, longer otherwise).
 */
package lib.ui.dialog;

import android.widget.Toast;

public class ToastUtils {

    public static void showToast(String text, int millis) {
        Toast.makeText(DialogHost.host.getApplicationContext(), text,
                millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showSuccess(String text, int millis) {
        showToast(text, millis);
    }

    public static void showWarning(String text, int millis) {
        showToast(text, millis);
    }

    public static void showError(String text, int millis) {
        showToast(text, millis);
    }

    public static void showErrorToast(String text, int millis) {
        showToast(text, millis);
    }
}
