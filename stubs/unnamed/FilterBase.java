// Stand-in for the OpenGL filter renderer's two-input filter (GPUImageTwoInputFilter), computed on the CPU with android.graphics.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class FilterBase extends FilterEffect {

    protected Bitmap mBitmap;

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    // A copy of the photo with the second input, scaled to the photo's size, drawn over it with the paint.
    protected Bitmap drawOver(Bitmap input, Paint paint) {
        Bitmap output = super.render(input);
        new Canvas(output).drawBitmap(mBitmap, null, new Rect(0, 0, output.getWidth(), output.getHeight()), paint);
        return output;
    }
}
