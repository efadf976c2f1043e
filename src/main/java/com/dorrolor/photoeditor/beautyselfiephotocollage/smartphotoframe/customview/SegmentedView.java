/*
 * Splits its width evenly among the labels of a string array resource, draws each label centred in
 * its slice with grey dividers between slices, and colours the selected label yellow. A tap is
 * only acted on when the finger lifts. Its x position picks the slice, which becomes the
 * selection, triggers a redraw and is passed to the listener, so a listener must be set before the
 * first tap.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

/**
 * Four labelled segments side by side: keyboard, font, colour and shadow. A tap selects the
 * segment under the finger and reports its index (0 to 3) to the listener.
 */
public class SegmentedView extends View {

    private String[] mLabels;
    /**
     * -1 leaves every label white until the first tap.
     */
    private int mSelected = -1;
    private OnSegmentSelectListener mListener;
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint();

    public SegmentedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabels = context.getResources().getStringArray(R.array.text_segments);
        mTextPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.GRAY);
    }

    public void setSegmentedViewOnSelect(OnSegmentSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (float) mLabels.length;
        // ascent is negative, so subtracting half of descent plus ascent centres the glyph box on
        // half the height instead of putting the baseline there.
        float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int i = 0; i < mLabels.length; i++) {
            if (i > 0) {
                canvas.drawLine(i * width, 0, i * width, getHeight(), mLinePaint);
            }
            mTextPaint.setColor(i == mSelected ? Color.YELLOW : Color.WHITE);
            canvas.drawText(mLabels[i], i * width + width / 2f, baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: in a 400 px view with four labels, x = 250 gives 250 * 4 / 400 = 2, the
            // third slice; the clamp below catches a finger lifted outside the view.
            int segment = (int) (event.getX() * mLabels.length / getWidth());
            mSelected = Math.max(0, Math.min(mLabels.length - 1, segment));
            invalidate();
            mListener.onSegmentSelected(mSelected);
        }
        return true;
    }

    public interface OnSegmentSelectListener {
        void onSegmentSelected(int value);
    }
}
