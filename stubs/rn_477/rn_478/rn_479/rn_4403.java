/*
 * Stand-in, under the name the app code uses, for the app framework's list.
 */
package rn_477.rn_478.rn_479;

import android.content.Context;

import framework.core.base.BaseComponent;
import framework.core.base.ItemList;

public class rn_4403 extends ItemList implements rn_2058 {

    public interface rn_4411_r extends ItemFactory {
        rn_3237 dispatch(int position, rn_3237 convertView);

        @Override
        default BaseComponent dispatch(int position, BaseComponent convertView) {
            return dispatch(position, (rn_3237) convertView);
        }
    }

    public rn_4403(Context ctx) {
        super(ctx);
    }

    public void rn_4411_s(rn_4411_r factory) {
        setItemFactory(factory);
    }

    public void rn_4379_s(rn_4376.rn_4379_r listener) {
        setOnItemClickListener(listener);
    }

    public void rn_4409(int count) {
        setItemCount(count);
    }

    public void rn_4389(boolean selectable) {
        setSelectable(selectable);
    }

    public void rn_4393(boolean multiSelect) {
        setMultiSelect(multiSelect);
    }

    public void rn_4395(int mode) {
        setSelectionMode(mode);
    }
}
