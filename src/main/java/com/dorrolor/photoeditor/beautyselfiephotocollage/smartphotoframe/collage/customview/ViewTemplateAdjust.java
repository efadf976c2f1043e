/*
 * Builds a panel of labelled sliders in two rows of equal height, each reporting its type number
 * and progress to one shared listener. The setters move a slider from code, and that also reaches
 * the listener because the change callback ignores whether the user moved the bar.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Four sliders in two rows: outer border (type 1) and inner border (type 2) in half widths, corner
 * (type 3) in dp, and rotation (type 4) from 0 to 30 with 15 upright.
 */
public class ViewTemplateAdjust extends LinearLayout {
    /**
     * A public field; while it is null, slider changes are dropped.
     */
    public OnAdjustChangedListener onAdjustChangedListener;
    private SeekBar outerBar;
    private SeekBar innerBar;
    private SeekBar cornerBar;
    private SeekBar rotationBar;

    public interface OnAdjustChangedListener {
        void onAdjustChanged(int type, int value);
    }

    public ViewTemplateAdjust(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout top = row();
        LinearLayout bottom = row();
        outerBar = slider(top, "Outer", 20, 1);
        innerBar = slider(top, "Inner", 20, 2);
        cornerBar = slider(bottom, "Corner", 30, 3);
        rotationBar = slider(bottom, "Rotate", 30, 4);
    }

    public void setOuterValue(int value) {
        outerBar.setProgress(value);
    }

    public void setInnerValue(int value) {
        innerBar.setProgress(value);
    }

    public void setCornerValue(int value) {
        cornerBar.setProgress(value);
    }

    public void setRotationValue(int value) {
        rotationBar.setProgress(value);
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // A height of 0 with weight 1 splits the panel's height evenly between the two rows.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    private SeekBar slider(LinearLayout row, String label, int max, final int type) {
        TextView text = new TextView(getContext());
        text.setText(label);
        text.setTextColor(Color.BLACK);
        row.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        SeekBar bar = new SeekBar(getContext());
        // Progress runs from 0 to max: 20 for the two border sliders and 30 for corner and
        // rotation.
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // SeekBar calls this only when the progress actually changes, so setting the same
                // value again reports nothing.
                if (onAdjustChangedListener != null) {
                    onAdjustChangedListener.onAdjustChanged(type, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The label wraps its text, and the bar, with weight 1, fills the rest of the row.
        row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return bar;
    }
}
