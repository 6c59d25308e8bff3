/*
 * Stand-in for the app framework's box layout: a LinearLayout, horizontal unless set vertical.
 */
package framework.core.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class BoxLayout extends LayoutItem {

    public BoxLayout(Context ctx) {
        super(ctx);
    }

    @Override
    public View onCreateView(Context ctx) {
        return new LinearLayout(ctx);
    }

    public void setVertical(boolean vertical) {
        ((LinearLayout) view).setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    /** Items of a tool bar stack their icon above their label. */
    public void setSelectable(boolean vertical) {
        setVertical(vertical);
    }

    @Override
    public void setChildWeight(ViewItem child, double weight) {
        ((LinearLayout.LayoutParams) margins(child)).weight = (float) weight;
    }
}
