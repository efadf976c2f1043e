// Stand-in for the OpenGL filter renderer (GPUImage), computed on the CPU with android.graphics.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class EffectProcessor {

    private FilterEffect mFilter = new FilterEffect();

    /**
     * Ignores the context; GPUImage checks it for OpenGL ES 2.0.
     */
    public EffectProcessor(Context context) {
    }

    public void setFilter(FilterEffect filter) {
        mFilter = filter;
    }

    // A new bitmap; the input is not modified.
    public Bitmap getFilteredBitmap(Bitmap bitmap) {
        return mFilter.render(bitmap);
    }
}
