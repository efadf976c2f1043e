/*
 * Crops a bitmap around its center to the target aspect ratio, then scales that region into a new
 * ARGB_8888 bitmap of the requested size, leaving the source untouched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapCropper {

    /**
     * Returns originalBitmap itself, possibly null, when it is null or recycled or when either
     * size is not positive, so callers cannot count on getting a new bitmap.
     */
    public static Bitmap centerCropToAspect(Bitmap originalBitmap, int width, int height) {

        //in case we ever get to height=0 || width=0


        if (originalBitmap != null && !originalBitmap.isRecycled() && width > 0 && height > 0) {

            int sourceWidth = originalBitmap.getWidth();
            int sourceHeight = originalBitmap.getHeight();

            float aspectRatio = (float) width / (float) height;
            float currentRatio = (float) sourceWidth / (float) sourceHeight;
            // Starts as the whole image; the branches narrow one axis, and equal ratios keep it
            // whole.
            Rect sourceRect = new Rect(0, 0, sourceWidth, sourceHeight);

            // Example: cropping a 300x400 source to 200x100 compares a target ratio of 2.0 with
            // 0.75, so height = 300 / 2 = 150, top = (400 - 150) / 2 = 125 and bottom = 275.
            if (aspectRatio > currentRatio) {
                //image is taller, crop height
                int scaledHeight = (int) ((float) sourceWidth * (1.0F / aspectRatio));
                sourceRect.top = (sourceHeight - scaledHeight) / 2;
                sourceRect.bottom = sourceRect.top + scaledHeight;
            } else if (aspectRatio < currentRatio) {
                //image is wider, crop width
                int scaleWidth = (int) ((float) sourceHeight * aspectRatio);
                // Example: cropping a 400x300 source to 100x100 compares a target ratio of 1.0
                // with 1.33, so width = 300, left = (400 - 300) / 2 = 50 and right = 350.
                sourceRect.left = (sourceWidth - scaleWidth) / 2;
                sourceRect.right = sourceRect.left + scaleWidth;
            }


            Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(outputBitmap);
            Rect outRect = new Rect(0, 0, width, height);
            // Scales the chosen source region to fill the whole output bitmap.
            canvas.drawBitmap(originalBitmap, sourceRect, outRect, new Paint());
            return outputBitmap;

        }

        return originalBitmap;
    }
}
