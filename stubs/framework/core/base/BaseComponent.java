/*
 * Stand-in for the app framework's component: a piece of screen built in onInit, which runs inside
 * the constructor, so callers can fill its fields right after `new`. Its set-up hooks run once,
 * when it is first shown in a window.
 */
package framework.core.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BaseComponent extends ViewItem {

    private boolean shown;

    public BaseComponent(Context ctx) {
        super(ctx);
        onInit();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    onShow();
                    onLoadData();
                    onStart();
                    bindEvents();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public View onCreateView(Context ctx) {
        return new FrameLayout(ctx);
    }

    public void setLayout(ViewItem layout) {
        ((FrameLayout) view).addView(layout.getView());
    }

    public Activity getActivity() {
        return (Activity) context;
    }

    public HostActivity getHostActivity() {
        return (HostActivity) context;
    }

    public void onInit() {
    }

    public void onShow() {
    }

    public void onLoadData() {
    }

    public void onStart() {
    }

    public void bindEvents() {
    }
}
