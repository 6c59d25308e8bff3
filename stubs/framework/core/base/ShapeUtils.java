/*
 * Stand-in for the app framework's shape helper: outlines a view with rounded corners.
 */
package framework.core.base;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {

    public static void applyShape(ViewItem item, int strokeWidth, int strokeColor, double topLeft, double topRight,
            double bottomRight, double bottomLeft) {
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(item.px(strokeWidth), strokeColor);
        shape.setCornerRadii(new float[] {item.px((int) topLeft), item.px((int) topLeft), item.px((int) topRight),
                item.px((int) topRight), item.px((int) bottomRight), item.px((int) bottomRight),
                item.px((int) bottomLeft), item.px((int) bottomLeft)});
        item.getView().setBackground(shape);
    }
}
