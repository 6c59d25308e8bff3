/*
 * Stand-in for the app framework's list: a scrolling column of rows. setItemCount builds every row
 * anew from the item factory; a tap or a long press on a row reaches the click listeners.
 */
package framework.core.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ItemList extends ItemClickHandler {

    public interface ItemFactory {
        BaseComponent dispatch(int position, BaseComponent convertView);
    }

    public interface ItemCreateCallback extends ItemFactory {
    }

    public interface OnCreateItemListener extends ItemFactory {
    }

    public interface ItemViewProvider extends ItemFactory {
    }

    private LinearLayout rows;
    private ItemFactory factory;

    public ItemList(Context ctx) {
        super(ctx);
        setWidth(-1);
        setHeight(-1);
    }

    @Override
    public View onCreateView(Context ctx) {
        ScrollView scroll = new ScrollView(ctx);
        rows = new LinearLayout(ctx);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        return scroll;
    }

    public void setItemFactory(ItemFactory itemFactory) {
        factory = itemFactory;
    }

    public void setOnItemCreateListener(ItemFactory itemFactory) {
        setItemFactory(itemFactory);
    }

    public void setOnCreateItemListener(ItemFactory itemFactory) {
        setItemFactory(itemFactory);
    }

    public void setItemViewProvider(ItemFactory itemFactory) {
        setItemFactory(itemFactory);
    }

    public void setItemCount(int count) {
        rows.removeAllViews();
        for (int i = 0; factory != null && i < count; i++) {
            final int position = i;
            final BaseComponent row = factory.dispatch(i, null);
            rows.addView(row.getView());
            row.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.dispatch(row, position);
                    }
                }
            });
            row.getView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.dispatch(row, position);
                    }
                    return true;
                }
            });
        }
    }

    public void setDividerHeight(int height) {
        GradientDrawable gap = new GradientDrawable();
        gap.setSize(0, px(height));
        rows.setDividerDrawable(gap);
        rows.setShowDividers(height > 0 ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
    }

    public void setItemSpacing(int height) {
        setDividerHeight(height);
    }

    public void setDividerEnabled(boolean enabled) {
        rows.setShowDividers(enabled ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
    }

    public void setShowDivider(boolean enabled) {
        setDividerEnabled(enabled);
    }

    public void setScrollBarEnabled(boolean enabled) {
        view.setVerticalScrollBarEnabled(enabled);
    }

    public void setShowScrollBar(boolean enabled) {
        setScrollBarEnabled(enabled);
    }

    public void setScrollable(boolean enabled) {
        setScrollBarEnabled(enabled);
    }

    public void setOverScrollEnabled(boolean enabled) {
        view.setOverScrollMode(enabled ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
    }

    // Rows are never kept selected: a tap only reaches the click listener. These confirm that.
    public void setSelectable(boolean selectable) {
    }

    public void setMultiSelect(boolean multiSelect) {
    }

    public void setSelectionMode(int mode) {
    }
}
