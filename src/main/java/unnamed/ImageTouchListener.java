/*
 * Turns touch events into a move, scale and turn of the view's image matrix. At the start of each
 * gesture the current matrix is copied to startMatrix. Every move then rebuilds savedMatrix from
 * that copy plus the total change since the gesture began, so rounding errors do not build up. The
 * result is pushed to the view after every event.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the photo of an ImageView with one finger, and zooms and rotates it with two, through the
 * view's image matrix. touchMode 0 is idle, 1 is dragging and 2 is pinching.
 */
public class ImageTouchListener implements View.OnTouchListener {

    private ImageView targetView;
    private Matrix savedMatrix = new Matrix();
    private Matrix startMatrix = new Matrix();
    /**
     * Lifting any finger resets this to 0, and moves are ignored until the next ACTION_DOWN.
     */
    private int touchMode = 0;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private float startDistance = 1f;
    private float startRotation = 0f;
    /**
     * 10 dp in pixels, e.g. 30 px at density 3. A smaller starting span would make the scale ratio
     * jump on tiny finger moves.
     */
    private float minDistance;

    public ImageTouchListener(Context context, ImageView targetView) {
        this.targetView = targetView;
        // Starts from what the view shows now, so the photo does not jump on the first touch.
        savedMatrix.set(targetView.getImageMatrix());
        targetView.setScaleType(ImageView.ScaleType.MATRIX);
        targetView.setImageMatrix(savedMatrix);
        minDistance = 10f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MASK strips the pointer index bits, so a second finger reads as
        // ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startMatrix.set(savedMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = spacing(event);
                // If the second finger lands too close to the first, the mode stays 1 and the
                // gesture keeps dragging.
                if (startDistance > minDistance) {
                    startMatrix.set(savedMatrix);
                    midPoint(midPoint, event);
                    startRotation = rotation(event);
                    touchMode = 2;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    savedMatrix.set(startMatrix);
                    // The offset is measured from the down point, so a finger 40 px right of it
                    // puts the photo 40 px right of where the gesture started.
                    savedMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (touchMode == 2 && event.getPointerCount() >= 2) {
                    float newDistance = spacing(event);
                    if (newDistance > minDistance) {
                        // Scale and turn around the point between the fingers where they went down.
                        float scale = newDistance / startDistance;
                        savedMatrix.set(startMatrix);
                        savedMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        // Turns by the change in finger angle: going from 30 to 75 degrees turns
                        // the photo 45 degrees. Crossing ±180 makes the difference off by 360,
                        // which is the same rotation.
                        savedMatrix.postRotate(rotation(event) - startRotation, midPoint.x, midPoint.y);
                    }
                }
                break;
        }
        targetView.setImageMatrix(savedMatrix);
        // Returning true keeps the later move and up events of the gesture coming to this
        // listener.
        return true;
    }

    /**
     * Only pointers 0 and 1 are used, so a third finger is ignored.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    private float rotation(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }
}
