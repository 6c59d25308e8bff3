/*
 * Stand-in, under the name the app code uses, for the app framework's activity helper.
 */
package rn_477.rn_478.rn_479;

import android.app.Activity;

import framework.core.base.ActivityLauncher;

public class rn_3376 extends ActivityLauncher {

    public static void rn_3386(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void rn_3390(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    public static void rn_3441(Activity activity, String url) {
        openUrl(activity, url);
    }
}
