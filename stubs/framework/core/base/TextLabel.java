/*
 * Stand-in for the app framework's text label: a TextView.
 */
package framework.core.base;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class TextLabel extends ViewItem {

    public TextLabel(Context ctx) {
        super(ctx);
    }

    @Override
    public View onCreateView(Context ctx) {
        return new TextView(ctx);
    }

    TextView textView() {
        return (TextView) view;
    }

    public void setText(String text) {
        textView().setText(text);
    }

    public String getText() {
        return textView().getText().toString();
    }

    public void setBold(boolean bold) {
        textView().setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setTextSize(int size) {
        textView().setTextSize(size);
    }

    public void setTextColor(int color) {
        textView().setTextColor(color);
    }

    public void setSingleLine(boolean singleLine) {
        textView().setSingleLine(singleLine);
    }

    public void setHint(String hint) {
        textView().setHint(hint);
    }

    public void setHintColor(int color) {
        textView().setHintTextColor(color);
    }
}
