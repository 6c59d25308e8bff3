/*
 * Stand-in, under the name the app code uses, for the app framework's box layout.
 */
package rn_477.rn_478.rn_479;

import android.content.Context;

import framework.core.base.BoxLayout;
import framework.core.base.ViewItem;

public class rn_3105 extends BoxLayout implements rn_2058 {

    public rn_3105(Context ctx) {
        super(ctx);
    }

    public void rn_3077(ViewItem child, int margin) {
        setChildMargin(child, margin);
    }

    public void rn_3107(boolean vertical) {
        setVertical(vertical);
    }

    public void rn_3109(ViewItem child, double weight) {
        setChildWeight(child, weight);
    }
}
