/*
 * Stand-in, under the name the app code uses, for the app framework's component.
 */
package rn_477.rn_478.rn_479;

import android.content.Context;

import framework.core.base.BaseComponent;

public class rn_3237 extends BaseComponent implements rn_2058 {

    public rn_3237(Context ctx) {
        super(ctx);
    }
}
