/*
 * Stand-in for the app framework's card area: a FrameLayout with rounded corners and a shadow.
 */
package framework.core.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ScrollArea extends LayoutItem {

    public ScrollArea(Context ctx) {
        super(ctx);
    }

    @Override
    public View onCreateView(Context ctx) {
        return new FrameLayout(ctx);
    }

    @Override
    public void setChildWeight(ViewItem child, double weight) {
        // A card holds one child, which already has all of the card's room.
    }

    public void setCardElevation(int elevation) {
        setElevation(elevation);
    }

    public void setScrollX(int elevation) {
        setCardElevation(elevation);
    }

    public void setScrollY(int radius) {
        setCornerRadius(radius);
    }
}
