/*
 * Draws one bitmap through mMatrix and changes that matrix from touches. setBitmap, or the first
 * sizing of the view, places the bitmap. onDraw maps its four corners through the matrix into
 * mCorners for the border and handles, and touch-down refreshes the same array to decide what was
 * hit. Touch-down fixes a mode that later moves and the lift act on: body drags and the
 * scale/rotate handle change the matrix step by step, a pinch rebuilds it from a snapshot, and the
 * delete and front handles fire only on lift.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker bitmap over the whole parent. In edit mode it shows a border and three handles:
 * delete (top left), bring to front (top right) and scale/rotate (bottom right). One finger on the
 * body moves it, two fingers scale and rotate it. Touches that miss it are left to the views below.
 */
public class StickerViewEdit extends View {

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_HANDLE = 2;
    /**
     * MODE_HANDLE is the bottom-right scale/rotate handle; MODE_DELETE and MODE_TOP only wait for
     * the finger to lift on their handle.
     */
    private static final int MODE_PINCH = 3;
    private static final int MODE_DELETE = 4;
    private static final int MODE_TOP = 5;

    private Bitmap mBitmap;
    private Matrix mMatrix = new Matrix();
    private Matrix mStartMatrix = new Matrix();
    /**
     * True once place has run for the current bitmap. setBitmap clears it so a new bitmap is
     * fitted again, and onSizeChanged checks it so later resizes keep the user's placement.
     */
    private boolean mPlaced;
    /**
     * Only edit mode draws and hit-tests the handles; the body can be dragged either way.
     */
    private boolean mInEdit;
    private StickerOperationListener mListener;
    private Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp; a touch within 1.5 times this, 18 dp, of a corner counts as a handle hit.
     */
    private float mHandleRadius;
    // Corners in view coordinates: left-top, right-top, right-bottom, left-bottom (x, y pairs).
    private float[] mCorners = new float[8];
    private int mMode = MODE_NONE;
    /**
     * Drag and handle moves work in steps from this point, which is updated after each move.
     */
    private PointF mLastPoint = new PointF();
    private PointF mMidPoint = new PointF();
    /**
     * Finger spacing and angle when the pinch starts; pinch moves compare against these and
     * mStartMatrix.
     */
    private float mStartDistance;
    private float mStartRotation;

    public StickerViewEdit(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mHandleRadius = 12f * density;
        mBorderPaint.setColor(0xFF444444);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(1.5f * density);
        mHandlePaint.setColor(0xFF444444);
        mMarkPaint.setColor(Color.WHITE);
        mMarkPaint.setStrokeWidth(2f * density);
        mMarkPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mPlaced = false;
        // Without a size yet, placement waits for onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            place();
        }
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBitmap != null && !mPlaced) {
            place();
        }
    }

    /**
     * Fits the bitmap into half the view, centred: a 400x200 bitmap in a 720x720 view is drawn
     * 360x180.
     */
    private void place() {
        float scale = Math.min(getWidth() / 2f / mBitmap.getWidth(), getHeight() / 2f / mBitmap.getHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f,
                (getHeight() - mBitmap.getHeight() * scale) / 2f);
        mPlaced = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        if (!mInEdit) {
            return;
        }
        // Refreshed on each draw so the border and handles follow the current scale, rotation and
        // position.
        updateCorners();
        for (int i = 0; i < 4; i++) {
            // j wraps from the last corner back to the first, which closes the border.
            int j = (i + 1) % 4;
            canvas.drawLine(mCorners[i * 2], mCorners[i * 2 + 1], mCorners[j * 2], mCorners[j * 2 + 1], mBorderPaint);
        }
        // The marks inside each handle span half the handle radius either side of its centre.
        float r = mHandleRadius / 2f;
        // Delete: a cross.
        float x = mCorners[0], y = mCorners[1];
        canvas.drawCircle(x, y, mHandleRadius, mHandlePaint);
        canvas.drawLine(x - r, y - r, x + r, y + r, mMarkPaint);
        canvas.drawLine(x - r, y + r, x + r, y - r, mMarkPaint);
        // Bring to front: an arrow up.
        x = mCorners[2];
        y = mCorners[3];
        canvas.drawCircle(x, y, mHandleRadius, mHandlePaint);
        canvas.drawLine(x, y - r, x, y + r, mMarkPaint);
        canvas.drawLine(x - r, y, x, y - r, mMarkPaint);
        canvas.drawLine(x + r, y, x, y - r, mMarkPaint);
        // Scale and rotate: a diagonal double arrow.
        x = mCorners[4];
        y = mCorners[5];
        canvas.drawCircle(x, y, mHandleRadius, mHandlePaint);
        canvas.drawLine(x - r, y - r, x + r, y + r, mMarkPaint);
        canvas.drawLine(x + r, y + r, x, y + r, mMarkPaint);
        canvas.drawLine(x + r, y + r, x + r, y, mMarkPaint);
        canvas.drawLine(x - r, y - r, x, y - r, mMarkPaint);
        canvas.drawLine(x - r, y - r, x - r, y, mMarkPaint);
    }

    private void updateCorners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] src = {0, 0, w, 0, w, h, 0, h};
        mMatrix.mapPoints(mCorners, src);
    }

    private boolean onHandle(int corner, float x, float y) {
        // corner is 0 to 3 in mCorners order, and mCorners must be current, so callers run
        // updateCorners first. With density 2 the radius is 24 px and a hit reaches 36 px.
        return distance(mCorners[corner * 2], mCorners[corner * 2 + 1], x, y) <= mHandleRadius * 1.5f;
    }

    private boolean onBody(float x, float y) {
        // Maps the touch back into bitmap coordinates with the inverse matrix, so the test follows
        // the rotated and scaled shape, not its bounding box.
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            // Without a bitmap no touch is taken, so the views below receive it.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                updateCorners();
                // Handles are checked before the body, in the order delete, front, scale; where a
                // handle overlaps the body, the handle wins.
                if (mInEdit && onHandle(0, x, y)) {
                    mMode = MODE_DELETE;
                } else if (mInEdit && onHandle(1, x, y)) {
                    mMode = MODE_TOP;
                } else if (mInEdit && onHandle(2, x, y)) {
                    mMode = MODE_HANDLE;
                } else if (onBody(x, y)) {
                    mMode = MODE_DRAG;
                    if (mListener != null) {
                        mListener.onEdit(this);
                    }
                } else {
                    // Declining the touch-down hands the whole gesture to the views below; this
                    // view gets none of its later events.
                    return false;
                }
                mLastPoint.set(x, y);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger only turns a body drag into a pinch; during a handle gesture it
                // is ignored.
                if (mMode == MODE_DRAG) {
                    mStartDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    // Angle from the second pointer to the first; each pinch move measures it the
                    // same way, so only the change counts.
                    mStartRotation = angle(event.getX(1), event.getY(1), event.getX(0), event.getY(0));
                    mMidPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mStartMatrix.set(mMatrix);
                    mMode = MODE_PINCH;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_DRAG) {
                    // Moves by the step since the last event, so the drag follows the finger even
                    // though mMatrix is changed in place.
                    mMatrix.postTranslate(x - mLastPoint.x, y - mLastPoint.y);
                    mLastPoint.set(x, y);
                    invalidate();
                } else if (mMode == MODE_HANDLE) {
                    // Turns and scales around the sticker's centre so that its corner follows the
                    // finger; it stops shrinking when the corner comes within two handle radii.
                    float[] centre = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
                    mMatrix.mapPoints(centre);
                    updateCorners();
                    float newDistance = distance(centre[0], centre[1], x, y);
                    if (newDistance > mHandleRadius * 2) {
                        // The ratio of the finger's distance from the centre to the bottom-right
                        // corner's: with the corner 100 px out and the finger at 150 px, the
                        // sticker grows by 1.5 and the corner lands under the finger.
                        float scale = newDistance / distance(centre[0], centre[1], mCorners[4], mCorners[5]);
                        mMatrix.postScale(scale, scale, centre[0], centre[1]);
                    }
                    // Turns by the angle the finger swept around the centre since the last event;
                    // y grows downward, so positive degrees are clockwise on screen, the same
                    // sense as postRotate.
                    mMatrix.postRotate(angle(centre[0], centre[1], x, y)
                            - angle(centre[0], centre[1], mLastPoint.x, mLastPoint.y), centre[0], centre[1]);
                    mLastPoint.set(x, y);
                    invalidate();
                } else if (mMode == MODE_PINCH && event.getPointerCount() >= 2) {
                    // Rebuilt from the snapshot on each move: fingers that started 200 px apart
                    // and are now 300 px apart give scale 1.5, and a 30 degree turn of the pair
                    // rotates the sticker 30 degrees, both around the first midpoint.
                    float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / mStartDistance;
                    mMatrix.set(mStartMatrix);
                    mMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
                    mMatrix.postRotate(angle(event.getX(1), event.getY(1), event.getX(0), event.getY(0))
                            - mStartRotation, mMidPoint.x, mMidPoint.y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Delete and bring-to-front act on a tap: the finger goes up on the same handle.
                updateCorners();
                if (mMode == MODE_DELETE && onHandle(0, x, y) && mListener != null) {
                    mListener.onDeleteClick();
                } else if (mMode == MODE_TOP && onHandle(1, x, y) && mListener != null) {
                    mListener.onTop(this);
                }
                mMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting one of two fingers ends the gesture; the remaining finger does nothing
                // until a new touch-down.
                mMode = MODE_NONE;
                break;
        }
        return true;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float fromX, float fromY, float toX, float toY) {
        return (float) Math.toDegrees(Math.atan2(toY - fromY, toX - fromX));
    }

    /**
     * onEdit fires on touch-down on the body, even outside edit mode; onDeleteClick, unlike the
     * others, carries no view.
     */
    public interface StickerOperationListener {
        void onDeleteClick();

        void onEdit(StickerViewEdit stickerView);

        void onTop(StickerViewEdit stickerView);
    }
}
