/*
 * Stand-in for the app framework's text input: an EditText.
 */
package framework.core.base;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class TextInput extends TextLabel {

    public TextInput(Context ctx) {
        super(ctx);
    }

    @Override
    public View onCreateView(Context ctx) {
        return new EditText(ctx);
    }
}
