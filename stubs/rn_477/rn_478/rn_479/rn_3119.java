/*
 * Stand-in, under the name the app code uses, for the app framework's frame container.
 */
package rn_477.rn_478.rn_479;

import android.content.Context;

import framework.core.base.FrameContainer;
import framework.core.base.ViewItem;

public class rn_3119 extends FrameContainer implements rn_2058 {

    public rn_3119(Context ctx) {
        super(ctx);
    }

    public void rn_3077(ViewItem child, int margin) {
        setChildMargin(child, margin);
    }

    public void rn_3080(ViewItem child, int margin) {
        setMarginLeft(child, margin);
    }

    public void rn_3083(ViewItem child, int margin) {
        setMarginTop(child, margin);
    }

    public void rn_3086(ViewItem child, int margin) {
        setMarginRight(child, margin);
    }

    public void rn_3089(ViewItem child, int margin) {
        setMarginBottom(child, margin);
    }

    public void rn_3120(ViewItem child, boolean on) {
        setChildCenterVertical(child, on);
    }

    public void rn_3123(ViewItem child, boolean on) {
        rule(child, android.widget.RelativeLayout.ALIGN_PARENT_TOP, on);
    }

    public void rn_3126(ViewItem child, boolean on) {
        setAlignParentBottom(child, on);
    }

    public void rn_3129(ViewItem child, boolean on) {
        setAlignLeft(child, on);
    }

    public void rn_3132(ViewItem child, boolean on) {
        setAlignRight(child, on);
    }

    public void rn_3135(ViewItem child, int id) {
        setRowSpan(child, id);
    }

    public void rn_3138(ViewItem child, int id) {
        setToRightOf(child, id);
    }

    public void rn_3141(ViewItem child, int id) {
        setAbove(child, id);
    }

    public void rn_3144(ViewItem child, int id) {
        setBelow(child, id);
    }

    public void rn_3153(ViewItem child, int id) {
        setColumnStart(child, id);
    }

    public void rn_3156(ViewItem child, int id) {
        setColumnSpan(child, id);
    }
}
