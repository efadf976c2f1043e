// Stand-in for the OpenGL filter renderer's plain filter (GPUImageFilter), computed on the CPU with android.graphics.
package unnamed;

import android.graphics.Bitmap;

public class FilterEffect {

    // A new bitmap with the filter applied; the input is left as it is. The plain filter copies it.
    public Bitmap render(Bitmap input) {
        return input.copy(Bitmap.Config.ARGB_8888, true);
    }
}
