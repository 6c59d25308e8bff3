/*
 * Stand-in, under the name the app code uses, for the app framework's view members that the
 * framework's other views share: every view class under such a name takes them.
 */
package rn_477.rn_478.rn_479;

import framework.core.base.ViewItem;

public interface rn_2058 {

    interface rn_2157_r extends ViewItem.ClickListener {
    }

    void setWidth(int width);

    void setHeight(int height);

    void setBackgroundColor(int color);

    void setId(int id);

    void setGravity(int gravity);

    void setPadding(int padding);

    void setElevation(int elevation);

    void setClickable(boolean clickable);

    void setOnClick(ViewItem.ClickListener listener);

    default void rn_2065(int width) {
        setWidth(width);
    }

    default void rn_2069(int height) {
        setHeight(height);
    }

    default void rn_2067(int width) {
        setWidth(width);
    }

    default void rn_2071(int height) {
        setHeight(height);
    }

    default void rn_2130(int color) {
        setBackgroundColor(color);
    }

    default void rn_2063(int id) {
        setId(id);
    }

    default void rn_1917(int gravity) {
        setGravity(gravity);
    }

    default void rn_2095(int padding) {
        setPadding(padding);
    }

    default void rn_2113(int elevation) {
        setElevation(elevation);
    }

    default void rn_2145(boolean clickable) {
        setClickable(clickable);
    }

    default void rn_2157_s(rn_2157_r listener) {
        setOnClick(listener);
    }
}
