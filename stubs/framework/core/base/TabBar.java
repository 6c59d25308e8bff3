/*
 * Stand-in for the app framework's tab pager: holds pages and shows one at a time, telling its
 * listener which page is now selected.
 */
package framework.core.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TabBar extends ViewItem {

    public interface PageSelectedListener {
        void dispatch(int index);
    }

    private PageSelectedListener pageSelected;

    public TabBar(Context ctx) {
        super(ctx);
    }

    @Override
    public View onCreateView(Context ctx) {
        return new FrameLayout(ctx);
    }

    public void setOnPageSelected(PageSelectedListener listener) {
        pageSelected = listener;
    }

    public void addPage(BaseComponent page) {
        page.getView().setVisibility(View.GONE);
        ((FrameLayout) view).addView(page.getView(), new FrameLayout.LayoutParams(-1, -1));
    }

    public void setCurrentPage(int index, boolean smooth) {
        FrameLayout pages = (FrameLayout) view;
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        if (pageSelected != null) {
            pageSelected.dispatch(index);
        }
    }
}
