// Stand-in for the debug runtime's logcat reader (tdr.util): the development tool it feeds
// is not present here, so it only notes that and lets the app start normally.
package tdr.util;

import android.content.Context;
import android.util.Log;

public final class TDRLogcatReader {

    private static final String TAG = "TDRLogcatReader";

    private TDRLogcatReader() {
    }

    public static void onContext(Context context, String toolPackage) {
        Log.i(TAG, "Development tool " + toolPackage + " is not present; log forwarding is off");
    }
}
