/*
 * Stand-in for the app framework's data cache: text handed to it goes on the clipboard, and clear
 * takes it off again.
 */
package framework.core.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class DataCache {

    private static Context appContext;

    public static void copyToClipboard(Context context, String text) {
        appContext = context.getApplicationContext();
        clipboard().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void storeData(Context context, String text) {
        copyToClipboard(context, text);
    }

    public static void clear() {
        if (appContext != null) {
            clipboard().clearPrimaryClip();
        }
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
