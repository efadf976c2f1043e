/*
 * Converts between dp and pixels with the display density, and reports screen sizes in either
 * unit.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds the result: at density 2.625, 10 dp gives 26.75,
        // which truncates to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** In dp, as its caller in CollageActivity takes it. */
    public static int screenHeight(Context context) {
        return pxToDp(context, context.getResources().getDisplayMetrics().heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This truncates without the 0.5 rounding that pxToDp applies.
        return (int) (metrics.widthPixels / metrics.density);
    }
}
