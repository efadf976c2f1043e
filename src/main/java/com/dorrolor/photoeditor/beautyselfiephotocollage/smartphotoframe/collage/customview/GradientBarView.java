/*
 * Inflates a bar with a close button and a row, then adds one square swatch to the row for each
 * gradient in BackgroundAdapter.GRADIENTS, in that order. Each swatch keeps its own
 * GradientBackgroundItem and uses that item's drawable as its background. A tap sends that same
 * item to the listener, and close sends onDismiss.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.BackgroundAdapter;
import unnamed.GradientBackgroundItem;
import unnamed.ImageLocation;

/**
 * A strip of gradient swatches with a close button. A tap reports the swatch's
 * GradientBackgroundItem; close reports onDismiss.
 */
public class GradientBarView extends FrameLayout {
    private OnGradientBgChangedListener listener;

    public GradientBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_gradient_bar, this, true);
        // The listener is read at click time, so it may be set after construction; without one,
        // close taps are ignored.
        findViewById(R.id.gradientClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        LinearLayout items = findViewById(R.id.gradientItems);
        // The swatches are 56 dp squares with 4 dp on each side; the cast truncates, so density
        // 2.75 gives 154 px and 11 px.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int[] colors : BackgroundAdapter.GRADIENTS) {
            // The item is final and created anew on each loop turn, so every click listener
            // captures its own item rather than the last one.
            final GradientBackgroundItem item = new GradientBackgroundItem(colors);
            ImageView swatch = new ImageView(context);
            swatch.setBackground(item.getGradient());
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGradientChanged(item);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(margin, 0, margin, 0);
            items.addView(swatch, params);
        }
    }

    public void setOnGradientBgChangedListener(OnGradientBgChangedListener listener) {
        this.listener = listener;
    }

    public interface OnGradientBgChangedListener {
        void onDismiss();

        /**
         * The tapped GradientBackgroundItem reaches the listener typed as an ImageLocation.
         */
        void onGradientChanged(ImageLocation item);
    }
}
