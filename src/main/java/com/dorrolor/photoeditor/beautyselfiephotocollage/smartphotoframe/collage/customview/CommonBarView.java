/*
 * Inflates a bar of option buttons and gives each button its own click listener bound to a fixed
 * index. The host learns which option was tapped through one callback.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

/**
 * The common options of the collage: reset (0), aspect ratio (1), gradient (3) and shadow (4).
 * It only reports the index of the tapped option.
 */
public class CommonBarView extends FrameLayout {
    private OnCommonClickedListener listener;

    public CommonBarView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_common_bar, this, true);
        findViewById(R.id.commonReset).setOnClickListener(new OptionClickListener(0));
        findViewById(R.id.commonRatio).setOnClickListener(new OptionClickListener(1));
        findViewById(R.id.commonGradient).setOnClickListener(new OptionClickListener(3));
        findViewById(R.id.commonShadow).setOnClickListener(new OptionClickListener(4));
    }

    public void setOnCommonClickedListener(OnCommonClickedListener listener) {
        this.listener = listener;
    }

    /**
     * As an inner class it reads the bar's listener at tap time, so a listener set after
     * construction still gets taps, and taps made before one is set are dropped.
     */
    class OptionClickListener implements OnClickListener {
        private int index;

        OptionClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCommonClicked(index);
            }
        }
    }

    /**
     * The position is the fixed index given when the button was wired, not the button's place in
     * the layout.
     */
    public interface OnCommonClickedListener {
        void onCommonClicked(int position);
    }
}
