/*
 * Stand-in for the app framework's item click handling: the listeners that a list calls with the
 * tapped row and its position.
 */
package framework.core.base;

import android.content.Context;

public class ItemClickHandler extends ViewItem {

    public interface ItemClickListener {
        void dispatch(ViewItem item, int position);
    }

    public interface ItemClickCallback extends ItemClickListener {
    }

    public interface OnItemClickListener extends ItemClickListener {
    }

    public interface ItemLongClickListener {
        boolean dispatch(ViewItem item, int position);
    }

    public interface ItemLongClickCallback extends ItemLongClickListener {
    }

    public interface OnItemLongClickListener extends ItemLongClickListener {
    }

    ItemClickListener clickListener;
    ItemLongClickListener longClickListener;

    public ItemClickHandler(Context ctx) {
        super(ctx);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setOnItemClick(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        longClickListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        setOnItemLongClickListener(listener);
    }
}
