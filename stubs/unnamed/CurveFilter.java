// Stand-in for the OpenGL filter renderer's two-input blend used for overlays, computed on the CPU with android.graphics.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class CurveFilter extends FilterBase {

    // The second input drawn over the photo as it is; callers set its transparency beforehand.
    @Override
    public Bitmap render(Bitmap input) {
        return drawOver(input, new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
