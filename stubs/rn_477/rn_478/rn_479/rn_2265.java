/*
 * Stand-in, under the name the app code uses, for the app framework's image box.
 */
package rn_477.rn_478.rn_479;

import android.content.Context;

import framework.core.base.ImageBox;

public class rn_2265 extends ImageBox implements rn_2058 {

    public rn_2265(Context ctx) {
        super(ctx);
    }

    public void rn_2266(int resId) {
        setImageResource(resId);
    }
}
