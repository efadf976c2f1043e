/*
 * A plain colour swatch: a border colour fills the padded area, a PanelDrawable is drawn inside
 * it, and the current colour is painted over that, inset by one pixel. Both rectangles and the
 * drawable are built in onSizeChanged, so onDraw relies on a size having been set first.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PanelDrawable;

public class ColorPanelView extends View {

    private Paint borderPaint, colorPaint;
    private RectF innerRect, outerRect;
    private PanelDrawable drawable;
    /**
     * Screen density scales the value handed to PanelDrawable; for example, at density 2.0 it
     * receives 5 × 2.0 = 10.
     */
    private float density = 1f;

    private int borderColor = 0xFF6E6E6E;
    private int color = Color.BLACK;

    public ColorPanelView(Context context) {
        this(context, null);
    }

    public ColorPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        borderPaint = new Paint();
        colorPaint = new Paint();
        density = getContext().getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        borderPaint.setColor(borderColor);
        // The order matters: the border rectangle is filled first, then the drawable and then the
        // colour over the inner rectangle. An opaque colour hides the drawable, while a
        // translucent one lets it show through.
        canvas.drawRect(outerRect, borderPaint);
        if (drawable != null) {
            drawable.draw(canvas);
        }
        colorPaint.setColor(color);
        canvas.drawRect(innerRect, colorPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec mode is ignored, so the view takes whatever size the parent offers; for
        // example, wrap_content with a 300 px limit still measures 300.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        outerRect = new RectF();
        // With w = 100 and 4 px padding on each side, the outer rect spans 4 to 96 and the inner
        // rect spans 5 to 95.
        outerRect.left = getPaddingLeft();
        outerRect.right = w - getPaddingRight();
        outerRect.top = getPaddingTop();
        outerRect.bottom = h - getPaddingBottom();

        updateLayout();
    }

    private void updateLayout() {
        innerRect = new RectF(outerRect.left + 1f, outerRect.top + 1f,
                outerRect.right - 1f, outerRect.bottom - 1f);
        // A new drawable is made on each size change and bounded to the inner rect, rounded to
        // whole pixels.
        drawable = new PanelDrawable((int) (density * 5f));
        drawable.setBounds(Math.round(innerRect.left), Math.round(innerRect.top),
                Math.round(innerRect.right), Math.round(innerRect.bottom));
    }

    /**
     * Set the color that should be shown by this view.
     */
    public void setColor(int color) {
        this.color = color;
        // invalidate() makes onDraw run again with the new colour.
        invalidate();
    }

    /**
     * Get the color currently shown by this view.
     */
    public int getColor() {
        return color;
    }

    /**
     * Set the color of the border surrounding the panel.
     */
    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    /**
     * Get the color of the border surrounding the panel.
     */
    public int getBorderColor() {
        return borderColor;
    }

}
