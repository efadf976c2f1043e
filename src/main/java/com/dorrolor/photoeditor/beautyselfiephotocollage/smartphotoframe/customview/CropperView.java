/*
 * Keeps a working matrix that fitImage resets and touch gestures change, and applies it with
 * setImageMatrix; that call only takes effect because the constructor sets the MATRIX scale type.
 * Every gesture starts by copying the working matrix into a start snapshot. Each move then
 * rebuilds the working matrix from that snapshot plus the whole offset or scale since the gesture
 * began, so rounding does not build up. mMode chooses between moving and zooming and is cleared
 * when any finger lifts.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Shows the photo being edited, fitted inside the view. One finger moves it and two fingers zoom
 * it, through the image matrix.
 */
public class CropperView extends AppCompatImageView {

    private Matrix mMatrix = new Matrix();
    private Matrix mStartMatrix = new Matrix();
    private PointF mStart = new PointF();
    private PointF mMid = new PointF();
    private float mStartDistance;
    // 0 idle, 1 moving, 2 zooming
    private int mMode;

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * A new photo starts fitted and centred again.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        // Before layout the width is 0, and with no drawable there is nothing to fit;
        // onSizeChanged or the next setImageBitmap fits the photo later.
        if (getDrawable() == null || getWidth() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        // CENTER keeps the aspect ratio: a 1000x500 photo in a 500x500 view scales by 0.5 to
        // 500x250 and sits 125 px from the top.
        mMatrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartMatrix.set(mMatrix);
                mStart.set(event.getX(), event.getY());
                mMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mStartDistance = spacing(event);
                // Fingers closer than 10 px would give a tiny divisor for the scale, so zooming is
                // skipped and the one-finger move carries on.
                if (mStartDistance > 10f) {
                    mStartMatrix.set(mMatrix);
                    mMid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mMode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == 1) {
                    mMatrix.set(mStartMatrix);
                    mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
                } else if (mMode == 2 && event.getPointerCount() >= 2) {
                    // Zooms around the point between the fingers where they went down.
                    float scale = spacing(event) / mStartDistance;
                    // Fingers that went down 100 px apart and are now 150 px apart give a scale of
                    // 1.5, applied to the snapshot.
                    mMatrix.set(mStartMatrix);
                    mMatrix.postScale(scale, scale, mMid.x, mMid.y);
                }
                setImageMatrix(mMatrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; after a pinch, the remaining finger does
                // nothing until a fresh touch-down.
                mMode = 0;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
