/*
 * Stand-in, under the name the app code uses, for the app framework's item click handling.
 */
package rn_477.rn_478.rn_479;

import android.content.Context;

import framework.core.base.ItemClickHandler;
import framework.core.base.ViewItem;

public class rn_4376 extends ItemClickHandler {

    public interface rn_4379_r extends ItemClickListener {
        void dispatch(rn_2058 item, int position);

        @Override
        default void dispatch(ViewItem item, int position) {
            dispatch((rn_2058) item, position);
        }
    }

    public rn_4376(Context ctx) {
        super(ctx);
    }
}
