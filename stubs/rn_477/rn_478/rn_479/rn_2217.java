/*
 * Stand-in, under the name the app code uses, for the app framework's text input.
 */
package rn_477.rn_478.rn_479;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class rn_2217 extends rn_2173 {

    public rn_2217(Context ctx) {
        super(ctx);
    }

    @Override
    public View onCreateView(Context ctx) {
        return new EditText(ctx);
    }

    public void rn_2223(String hint) {
        setHint(hint);
    }

    public void rn_2225(int color) {
        setHintColor(color);
    }
}
