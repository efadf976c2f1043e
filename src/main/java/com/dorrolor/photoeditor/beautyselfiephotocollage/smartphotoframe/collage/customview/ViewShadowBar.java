/*
 * Panel holding two seek bars, one for shadow color and one for shadow amount, inflated from
 * view_shadow_bar. One SeekBarListener class serves both bars and reports each change to one
 * OnShadowBarChangeListener, tagging the color bar as 1 and the amount bar as 2. It also caches
 * the latest progress in shadowColorValue or shadowValue. Nothing is reported until a touch has
 * started on either bar, because tracking is only ever set to true. After that, the setters'
 * setProgress calls also reach the listener.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class ViewShadowBar extends RelativeLayout {
    static String TAG = "ViewShadowBarView";
    int defaultSelection = 1;
    private View resizeFunctionLayout;
    public ViewShadowBar.OnShadowBarChangeListener listener;
    private SeekBar shadowColorSeekBar;
    /**
     * Last progress of the color bar, written by setShadowColorValue or by a reported change. It
     * starts at 0.
     */
    int shadowColorValue = 0;
    private SeekBar shadowSeekBar;
    /**
     * Last progress of the amount bar, written the same way. It starts at 10.
     */
    int shadowValue = 10;
    /**
     * Becomes true on the first touch on either bar and is never cleared in this class.
     */
    private boolean tracking = false;

    class ResizeClickListener implements OnClickListener {
        ResizeClickListener() {
        }

        public void onClick(View v) {
            Log.v(ViewShadowBar.TAG, "resize_function_layout");
        }
    }

    public interface OnShadowBarChangeListener {
        void onValueChanged(int bar, int progress);
    }

    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        SeekBarListener() {
        }

        /**
         * fromUser is not checked, so once tracking is true, programmatic progress changes are
         * reported too. The listener is called before the cached value is updated.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (ViewShadowBar.this.listener != null && ViewShadowBar.this.tracking) {
                // Identity comparison tells the bars apart, because both bars use this listener
                // class.
                if (seekBar == ViewShadowBar.this.shadowColorSeekBar) {
                    ViewShadowBar.this.listener.onValueChanged(1, progress);
                    ViewShadowBar.this.shadowColorValue = progress;
                } else if (seekBar == ViewShadowBar.this.shadowSeekBar) {
                    ViewShadowBar.this.listener.onValueChanged(2, progress);
                    ViewShadowBar.this.shadowValue = progress;
                }
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            ViewShadowBar.this.tracking = true;
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }


    public ViewShadowBar(Context context) {
        super(context);
        initView(context);
    }

    public ViewShadowBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_shadow_bar, this, true);
        this.resizeFunctionLayout = findViewById(R.id.resize_function_layout);
        this.resizeFunctionLayout.setOnClickListener(new ResizeClickListener());
        this.shadowColorSeekBar = findViewById(R.id.shadow_color_seekBar);
        this.shadowColorSeekBar.setOnSeekBarChangeListener(new SeekBarListener());

        this.shadowSeekBar = findViewById(R.id.shadow_seekBar);
        this.shadowSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
    }

    /**
     * Sets the cache and the bar together. If the progress actually changes and a touch has
     * already happened, the listener also receives (1, progress).
     */
    public void setShadowColorValue(int progress) {
        this.shadowColorValue = progress;
        this.shadowColorSeekBar.setProgress(progress);
    }

    public void setShadowValue(int progress) {
        this.shadowValue = progress;
        this.shadowSeekBar.setProgress(progress);
    }

    /**
     * Enables or disables only the shadow amount bar; the color bar stays as it was. The Boolean
     * is unboxed, so passing null throws a NullPointerException.
     */
    public void setEnable(Boolean enabled) {
        this.shadowSeekBar.setEnabled(enabled);
    }

    public void setOnSeekBarChangeListener(ViewShadowBar.OnShadowBarChangeListener onShadowBarChangeListener) {
        this.listener = onShadowBarChangeListener;
    }
}
