/*
 * Stand-in for the app framework's frame container: a RelativeLayout whose children are placed by
 * rules against the parent or against a sibling's id. A weighted child goes below the sibling added
 * before it and takes the room that is left.
 */
package framework.core.base;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class FrameContainer extends LayoutItem {

    private static int nextId = 0x00FF0000;

    public FrameContainer(Context ctx) {
        super(ctx);
    }

    @Override
    public View onCreateView(Context ctx) {
        return new RelativeLayout(ctx);
    }

    void rule(ViewItem child, int verb, int anchor) {
        ((RelativeLayout.LayoutParams) margins(child)).addRule(verb, anchor);
    }

    protected void rule(ViewItem child, int verb, boolean on) {
        if (on) {
            rule(child, verb, RelativeLayout.TRUE);
        } else {
            ((RelativeLayout.LayoutParams) margins(child)).removeRule(verb);
        }
    }

    @Override
    public void setChildWeight(ViewItem child, double weight) {
        RelativeLayout layout = (RelativeLayout) view;
        int index = layout.indexOfChild(child.view);
        if (index > 0) {
            View previous = layout.getChildAt(index - 1);
            if (previous.getId() == View.NO_ID) {
                previous.setId(nextId++);
            }
            rule(child, RelativeLayout.BELOW, previous.getId());
        }
    }

    public void setChildAlignment(ViewItem child, int weight) {
        setChildWeight(child, weight);
    }

    public void setSpacing(ViewItem child, int weight) {
        setChildWeight(child, weight);
    }

    public void setAbove(ViewItem child, int id) {
        rule(child, RelativeLayout.ABOVE, id);
    }

    public void setBelow(ViewItem child, int id) {
        rule(child, RelativeLayout.BELOW, id);
    }

    public void setRowIndex(ViewItem child, int id) {
        setBelow(child, id);
    }

    public void setColumnIndex(ViewItem child, int id) {
        setAbove(child, id);
    }

    public void setToRightOf(ViewItem child, int id) {
        rule(child, RelativeLayout.RIGHT_OF, id);
    }

    public void setRowStart(ViewItem child, int id) {
        setToRightOf(child, id);
    }

    public void setRowSpan(ViewItem child, int id) {
        rule(child, RelativeLayout.LEFT_OF, id);
    }

    public void setColumnStart(ViewItem child, int id) {
        rule(child, RelativeLayout.ALIGN_TOP, id);
    }

    public void setColumnSpan(ViewItem child, int id) {
        rule(child, RelativeLayout.ALIGN_BOTTOM, id);
    }

    public void setAlignParentBottom(ViewItem child, boolean on) {
        rule(child, RelativeLayout.ALIGN_PARENT_BOTTOM, on);
    }

    public void setAlignBottom(ViewItem child, boolean on) {
        setAlignParentBottom(child, on);
    }

    public void setChildAlignBottom(ViewItem child, boolean on) {
        setAlignParentBottom(child, on);
    }

    public void setAlignRight(ViewItem child, boolean on) {
        rule(child, RelativeLayout.ALIGN_PARENT_RIGHT, on);
    }

    public void setChildAlignRight(ViewItem child, boolean on) {
        setAlignRight(child, on);
    }

    public void setAlignY(ViewItem child, boolean on) {
        setAlignRight(child, on);
    }

    public void setAlignLeft(ViewItem child, boolean on) {
        rule(child, RelativeLayout.ALIGN_PARENT_LEFT, on);
    }

    public void setFillY(ViewItem child, boolean on) {
        setAlignLeft(child, on);
    }

    public void setCenterHorizontal(ViewItem child, boolean on) {
        rule(child, RelativeLayout.CENTER_HORIZONTAL, on);
    }

    public void setAlignCenterH(ViewItem child, boolean on) {
        setCenterHorizontal(child, on);
    }

    public void setChildCenterHorizontal(ViewItem child, boolean on) {
        setCenterHorizontal(child, on);
    }

    public void setChildCenterVertical(ViewItem child, boolean on) {
        rule(child, RelativeLayout.CENTER_VERTICAL, on);
    }

    public void setAlignCenterV(ViewItem child, boolean on) {
        setChildCenterVertical(child, on);
    }

    public void setFillX(ViewItem child, boolean on) {
        setChildCenterVertical(child, on);
    }

    public void setChildCentered(ViewItem child, boolean on) {
        rule(child, RelativeLayout.CENTER_IN_PARENT, on);
    }

    public void setChildExpand(ViewItem child, boolean on) {
        setChildCentered(child, on);
    }
}
