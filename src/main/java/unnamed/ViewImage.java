/*
 * Pairs a view with a bitmap; both fields are public and can be reassigned or left null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public class ViewImage {
    public View view;
    public Bitmap bitmap;

    public ViewImage(View view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }
}
