/*
 * Stand-in, under the name the app code uses, for the app framework's card area.
 */
package rn_477.rn_478.rn_479;

import android.content.Context;

import framework.core.base.ScrollArea;

public class rn_3178 extends ScrollArea implements rn_2058 {

    public rn_3178(Context ctx) {
        super(ctx);
    }

    public void rn_3179(int radius) {
        setCornerRadius(radius);
    }

    public void rn_3181(int elevation) {
        setCardElevation(elevation);
    }
}
