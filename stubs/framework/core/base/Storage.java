/*
 * Stand-in for the app framework's storage helper: the root of the shared storage.
 */
package framework.core.base;

import android.os.Environment;

public class Storage {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
