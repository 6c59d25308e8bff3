/*
 * Stand-in for the app framework's view wrapper: one Android View, made by onCreateView, with the
 * size, colour, click and visibility setters that the pages call. Sizes above zero are dp; -1 and
 * -2 are match_parent and wrap_content.
 */
package framework.core.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewItem {

    public interface ClickListener {
        void dispatch();
    }

    public interface ClickCallback extends ClickListener {
    }

    public interface OnTapListener extends ClickListener {
    }

    protected Context context;
    protected View view;
    LayoutItem parent;
    private int backgroundColor;
    private float cornerRadius;

    public ViewItem(Context ctx) {
        context = ctx;
        view = onCreateView(ctx);
    }

    public View onCreateView(Context ctx) {
        return new View(ctx);
    }

    public View getView() {
        return view;
    }

    int px(int size) {
        return size > 0 ? Math.round(size * context.getResources().getDisplayMetrics().density) : size;
    }

    ViewGroup.LayoutParams params() {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        }
        return view.getLayoutParams();
    }

    public void setWidth(int width) {
        params().width = px(width);
        view.requestLayout();
    }

    public void setHeight(int height) {
        params().height = px(height);
        view.requestLayout();
    }

    public void setLayoutWidth(int width) {
        setWidth(width);
    }

    public void setLayoutHeight(int height) {
        setHeight(height);
    }

    public void setWidthDp(int width) {
        setWidth(width);
    }

    public void setHeightDp(int height) {
        setHeight(height);
    }

    public void setFixedWidth(int width) {
        setWidth(width);
    }

    public void setFixedHeight(int height) {
        setHeight(height);
    }

    public void setMinWidth(int width) {
        view.setMinimumWidth(px(width));
    }

    public void setMinHeight(int height) {
        view.setMinimumHeight(px(height));
    }

    public void setWeight(int weight) {
        if (parent != null) {
            parent.setChildWeight(this, weight);
        }
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        applyBackground();
    }

    /** The same colour setter under the name some pages use. */
    public void setAlignment(int color) {
        setBackgroundColor(color);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = px(radius);
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
        view.setClipToOutline(cornerRadius > 0);
    }

    public void setElevation(int elevation) {
        view.setElevation(px(elevation));
    }

    public void setPadding(int padding) {
        view.setPadding(px(padding), px(padding), px(padding), px(padding));
    }

    public void setGravity(int gravity) {
        if (view instanceof TextView) {
            ((TextView) view).setGravity(gravity);
        } else if (view instanceof LinearLayout) {
            ((LinearLayout) view).setGravity(gravity);
        } else if (view instanceof RelativeLayout) {
            ((RelativeLayout) view).setGravity(gravity);
        }
    }

    public void setId(int id) {
        view.setId(id);
    }

    public void setStyle(int id) {
        setId(id);
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int visibility) {
        setVisible(visibility == 1);
    }

    public void setOffsetY(int offset) {
        view.setTranslationY(px(offset));
    }

    public void setTranslationY(int offset) {
        setOffsetY(offset);
    }

    public void setClickable(boolean clickable) {
        view.setClickable(clickable);
    }

    public void setOnClick(final ClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dispatch();
            }
        });
    }

    public void setClickListener(ClickListener listener) {
        setOnClick(listener);
    }

    public void setOnClickListener(ClickListener listener) {
        setOnClick(listener);
    }

    public void setOnTapListener(ClickListener listener) {
        setOnClick(listener);
    }
}
