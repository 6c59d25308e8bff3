// Stand-in for the Tiecode debug runtime's crash handler (tdr.util): logs every uncaught exception
// with its stack trace, then passes it on to the handler that was installed before.
package tdr.util;

import android.util.Log;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler previous;
    // Guards against a loop if a later handler wraps this one and init() is called again.
    private final ThreadLocal<Boolean> handling = new ThreadLocal<>();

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
        if (Boolean.TRUE.equals(handling.get())) return;
        handling.set(Boolean.TRUE);
        try {
            Log.e(TAG, "Uncaught exception in thread \"" + thread.getName() + "\"", throwable);
            Thread.UncaughtExceptionHandler next;
            synchronized (this) {
                next = previous;
            }
            if (next != null) next.uncaughtException(thread, throwable);
        } finally {
            handling.remove();
        }
    }
}
