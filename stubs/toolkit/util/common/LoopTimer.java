/*
 * Stand-in for the helper library's repeating timer: after the first delay it ticks on the main
 * thread every period until stopped.
 */
package toolkit.util.common;

import android.os.Handler;
import android.os.Looper;

public class LoopTimer {

    public interface OnTickListener {
        void dispatch();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTickListener tickListener;
    private Runnable tick;

    public void setOnTickListener(OnTickListener listener) {
        tickListener = listener;
    }

    public void start(long period) {
        start(period, period);
    }

    public void start(long delay, final long period) {
        stop();
        tick = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, period);
                if (tickListener != null) {
                    tickListener.dispatch();
                }
            }
        };
        handler.postDelayed(tick, delay);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
