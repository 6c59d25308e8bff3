/*
 * Stand-in, under the name the app code uses, for the app framework's application: calls onInit when
 * the app starts.
 */
package rn_477.rn_478.rn_479;

import android.app.Application;

public class rn_3373 extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        onInit();
    }

    public void onInit() {
    }
}
