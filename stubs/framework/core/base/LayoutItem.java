/*
 * Stand-in for the app framework's container base: adds child components and sets the margins
 * and padding that a parent gives each child.
 */
package framework.core.base;

import android.content.Context;
import android.view.ViewGroup;

public abstract class LayoutItem extends ViewItem {

    public LayoutItem(Context ctx) {
        super(ctx);
    }

    public void addComponent(ViewItem child) {
        ((ViewGroup) view).addView(child.view);
        child.parent = this;
    }

    /** Gives the child its share of the free space; each container says how. */
    public abstract void setChildWeight(ViewItem child, double weight);

    public void setWeight(ViewItem child, double weight) {
        setChildWeight(child, weight);
    }

    ViewGroup.MarginLayoutParams margins(ViewItem child) {
        child.view.requestLayout();
        return (ViewGroup.MarginLayoutParams) child.params();
    }

    public void setChildMargin(ViewItem child, int margin) {
        margins(child).setMargins(px(margin), px(margin), px(margin), px(margin));
    }

    public void setMargin(ViewItem child, int margin) {
        setChildMargin(child, margin);
    }

    public void setChildGap(ViewItem child, int margin) {
        setChildMargin(child, margin);
    }

    public void setMarginLeft(ViewItem child, int margin) {
        margins(child).leftMargin = px(margin);
    }

    public void setMarginTop(ViewItem child, int margin) {
        margins(child).topMargin = px(margin);
    }

    public void setMarginRight(ViewItem child, int margin) {
        margins(child).rightMargin = px(margin);
    }

    public void setMarginBottom(ViewItem child, int margin) {
        margins(child).bottomMargin = px(margin);
    }

    public void setChildMarginTop(ViewItem child, int margin) {
        setMarginTop(child, margin);
    }

    public void setPaddingLeft(ViewItem child, int padding) {
        child.view.setPadding(px(padding), child.view.getPaddingTop(), child.view.getPaddingRight(), child.view.getPaddingBottom());
    }

    public void setPaddingTop(ViewItem child, int padding) {
        child.view.setPadding(child.view.getPaddingLeft(), px(padding), child.view.getPaddingRight(), child.view.getPaddingBottom());
    }

    public void setPaddingRight(ViewItem child, int padding) {
        child.view.setPadding(child.view.getPaddingLeft(), child.view.getPaddingTop(), px(padding), child.view.getPaddingBottom());
    }

    public void setGravity(ViewItem child, int gravity) {
        child.setGravity(gravity);
    }
}
