/*
 * Stand-in for the app framework's image box: an ImageView showing a drawable resource.
 */
package framework.core.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class ImageBox extends ViewItem {

    public ImageBox(Context ctx) {
        super(ctx);
    }

    @Override
    public View onCreateView(Context ctx) {
        return new ImageView(ctx);
    }

    public void setImageResource(int resId) {
        ((ImageView) view).setImageResource(resId);
    }

    public void setImage(int resId) {
        setImageResource(resId);
    }
}
