/*
 * Draws an image view's content, optionally clipped to rounded corners, then an optional stroke
 * border on top: a rectangle along the edges or a circle in the centre. The setters only store
 * flags and paint settings, and onDraw reads them on every pass. The flag setters invalidate at
 * once, while a new colour or width shows only on the next redraw.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can round its corners (fillet) and draw a border, square or as a circle.
 */
public class BorderImageView extends ImageView {
    private boolean fillet;
    private boolean showBorder;
    private boolean circleBorder;
    private float circleRadius;
    /**
     * Set to stroke style in the constructor; its width and colour come from the setters.
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setFilletState(boolean fillet) {
        this.fillet = fillet;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
    }

    /**
     * The circle is centred in the view; its radius is capped at the view's half size.
     */
    public void setCircleBorder(boolean circle, float radius) {
        circleBorder = circle;
        circleRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        if (fillet) {
            // The radius is one eighth of the shorter side, so a 400 by 300 view gets 37.5 px
            // corners.
            float r = Math.min(getWidth(), getHeight()) / 8f;
            Path path = new Path();
            path.addRoundRect(bounds, r, r, Path.Direction.CW);
            // save and restore limit the clip to the image, so the border drawn below is never cut
            // by it.
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (showBorder) {
            // A stroke is centred on its path, so half its width is pulled inward to keep the
            // whole line inside the view.
            float half = borderPaint.getStrokeWidth() / 2;
            if (circleBorder) {
                // Example: a 200 by 100 view with an 8 px stroke and a radius of 80 gives min(80,
                // 50 - 4) = 46.
                float r = Math.min(circleRadius, Math.min(getWidth(), getHeight()) / 2f - half);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, borderPaint);
            } else {
                bounds.inset(half, half);
                canvas.drawRect(bounds, borderPaint);
            }
        }
    }
}
