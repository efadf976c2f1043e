/*
 * Holds a colour and shows it in a panel 120 dp tall. Setting the colour only changes what is
 * shown; the listener hears of it only when applyColor is called.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.OnColorChangedListener;

/**
 * Shows the colour being picked; applyColor hands it to the listener.
 */
public class ColorPickerDialogView extends FrameLayout {
    private ColorPanelView panel;
    private OnColorChangedListener listener;
    private int color;

    public ColorPickerDialogView(Context context, int color) {
        super(context);
        panel = new ColorPanelView(context);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (120 * getResources().getDisplayMetrics().density)));
        setColor(color);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
    }

    public void setHexValueEnabled(boolean enabled) {
    }

    /**
     * This does not notify the listener, so a host must call applyColor to report the result.
     */
    public void setColor(int color) {
        this.color = color;
        panel.setColor(color);
    }

    public void applyColor() {
        // With no listener set, applying does nothing.
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }
}
