/*
 * Stand-in, under the name the app code uses, for the app framework's text label.
 */
package rn_477.rn_478.rn_479;

import android.content.Context;

import framework.core.base.TextLabel;

public class rn_2173 extends TextLabel implements rn_2058 {

    public rn_2173(Context ctx) {
        super(ctx);
    }

    public void rn_1911(String text) {
        setText(text);
    }

    public String rn_1911() {
        return getText();
    }

    public void rn_2178(boolean bold) {
        setBold(bold);
    }

    public void rn_2182(int size) {
        setTextSize(size);
    }

    public void rn_2184(int color) {
        setTextColor(color);
    }

    public void rn_2205(boolean singleLine) {
        setSingleLine(singleLine);
    }
}
