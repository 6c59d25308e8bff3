// Stand-in for the debug runtime's crash handler (tdr.util): logs every uncaught exception
// with its stack trace, then passes it on to the handler that was installed before.
package tdr.util;

import android.util.Log;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private volatile Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == this) return;
        previous = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread \"" + thread.getName() + "\"", throwable);
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
