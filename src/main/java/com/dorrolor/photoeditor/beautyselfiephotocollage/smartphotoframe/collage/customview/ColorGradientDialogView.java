/*
 * A two-colour gradient editor with two swatches and a preview of a GradientDrawable built from
 * the colours. Tapping a swatch stores its slot in selectedIndex and opens a colour picker dialog
 * that is built once and then reused; onColorChanged writes the picked colour into that slot and
 * rebuilds the preview. Tapping the preview cycles through twelve styles: eight linear
 * orientations, two sweep and two radial. The colours array is the caller's own array, so edits
 * and reset() write straight into it, while initialColors keeps copies for reset().
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.OnColorChangedListener;

public class ColorGradientDialogView extends LinearLayout implements
        OnColorChangedListener {

    private Context context;
    private AlertDialog alertDialog;
    private ColorPickerDialogView colorDialogView;
    private ImageView startView, endView, previewView;
    /**
     * Replaced in the constructor by the caller's array; this initial array is never used.
     */
    private int[] colors = new int[2];
    private int gradientType = GradientDrawable.LINEAR_GRADIENT;
    private Orientation orientation = Orientation.TOP_BOTTOM;
    private GradientDrawable gradientDrawable = new GradientDrawable();
    /**
     * Ranges over 0 to 11 and picks both the gradient type and, for styles 8, 9 and 11, the colour
     * order used by updatePreview().
     */
    private int styleIndex = 0;
    private int selectedIndex;
    private int[] previousColors = new int[2];
    private int[] initialColors = new int[2];

    public ColorGradientDialogView(Context context, int[] colors) {
        super(context);
        this.context = context;
        this.colors = colors;
        // Exactly two entries are copied, so the array passed in needs at least two elements or
        // this throws.
        for (int i = 0; i < 2; i++) {
            previousColors[i] = colors[i];
            initialColors[i] = colors[i];
        }
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_gradient_launcher, this, true);

        startView = findViewById(R.id.caAppColorOne);
        endView = findViewById(R.id.caAppColorTwo);
        previewView = findViewById(R.id.colorGradientPreview);
        startView.setBackgroundColor(colors[0]);
        endView.setBackgroundColor(colors[1]);
        updatePreview();

        startView.setOnClickListener(new StartColorClickListener());
        endView.setOnClickListener(new EndColorClickListener());
        previewView.setOnClickListener(new StyleClickListener());
    }

    /**
     * A new drawable is made on every call, so a reference taken earlier from
     * getGradientDrawable() does not follow later changes. For example, with colors {A, B}, style
     * 8 draws A→B→A, style 9 draws B→A→B and style 11 draws B→A.
     */
    public void updatePreview() {
        gradientDrawable = new GradientDrawable(orientation, colors);
        if (styleIndex == 8)
            gradientDrawable = new GradientDrawable(orientation,
                    new int[]{colors[0], colors[1], colors[0]});
        if (styleIndex == 9)
            gradientDrawable = new GradientDrawable(orientation,
                    new int[]{colors[1], colors[0], colors[1]});
        if (styleIndex == 11)
            gradientDrawable = new GradientDrawable(orientation,
                    new int[]{colors[1], colors[0]});
        gradientDrawable.setGradientType(gradientType);
        // Only the radial styles get a radius, and it is the preview's width; before layout that
        // width is 0.
        if (styleIndex == 10 || styleIndex == 11)
            gradientDrawable.setGradientRadius(previewView.getWidth());
        // Below API 16 the older setBackgroundDrawable is used; applyBackground keeps the API 16
        // call behind @TargetApi.
        if (android.os.Build.VERSION.SDK_INT < 16)
            previewView.setBackgroundDrawable(gradientDrawable);
        else
            applyBackground(previewView, gradientDrawable);
    }

    @TargetApi(16)
    private void applyBackground(ImageView view, GradientDrawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Back to the colours it was built with and the first style.
     */
    public void reset() {
        // Copies the values into the shared array in place, so the caller's array is restored as
        // well.
        for (int i = 0; i < 2; i++) {
            colors[i] = initialColors[i];
        }
        startView.setBackgroundColor(colors[0]);
        endView.setBackgroundColor(colors[1]);
        styleIndex = 0;
        gradientType = GradientDrawable.LINEAR_GRADIENT;
        orientation = Orientation.TOP_BOTTOM;
        updatePreview();
    }

    /**
     * styleIndex is left unchanged, so the next tap on the preview overwrites this orientation.
     */
    public void setGradientOrientation(Orientation gradientOrientation) {
        orientation = gradientOrientation;
        updatePreview();
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
        updatePreview();
    }

    public GradientDrawable getGradientDrawable() {
        return gradientDrawable;
    }

    /**
     * The first call builds the picker with the given colour, with the alpha slider hidden and hex
     * entry turned off; later calls only set the colour on the existing picker.
     */
    public void showColorDialog(int color) {
        if (alertDialog == null) {
            colorDialogView = new ColorPickerDialogView(context, color);
            colorDialogView.setOnColorChangedListener(this);
            colorDialogView.setAlphaSliderVisible(false);
            colorDialogView.setHexValueEnabled(false);
            alertDialog = new AlertDialog.Builder(context)
                    .setTitle(null)
                    .setView(colorDialogView)
                    .setPositiveButton(R.string.color_accept,
                            new PositiveClickListener())
                    .setNegativeButton(R.string.color_cancel,
                            new NegativeClickListener()).create();
        } else {
            colorDialogView.setColor(color);
        }
        alertDialog.show();
    }

    @Override
    public void onColorChanged(int color) {
        for (int i = 0; i < 2; i++) {
            previousColors[i] = colors[i];
        }

        // selectedIndex was set by the swatch that opened the dialog. For example, after tapping
        // the end swatch it is 1, so only colors[1] and endView change.
        if (selectedIndex == 0) {
            startView.setBackgroundColor(color);
            colors[0] = color;
        }
        if (selectedIndex == 1) {
            endView.setBackgroundColor(color);
            colors[1] = color;
        }

        updatePreview();
    }

    class StartColorClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            selectedIndex = 0;
            showColorDialog(colors[selectedIndex]);
        }
    }

    class EndColorClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            selectedIndex = 1;
            showColorDialog(colors[selectedIndex]);
        }
    }

    class StyleClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Wraps from 11 back to 0, so twelve taps return to the starting style.
            styleIndex++;
            if (styleIndex == 12)
                styleIndex = 0;
            // Resets to linear on each tap, so only cases 8 to 11 change the type. Those cases
            // keep the current orientation, which is BL_TR when cycling on from style 7.
            gradientType = GradientDrawable.LINEAR_GRADIENT;
            switch (styleIndex) {
                case 0:
                    orientation = Orientation.TOP_BOTTOM;
                    break;
                case 1:
                    orientation = Orientation.RIGHT_LEFT;
                    break;
                case 2:
                    orientation = Orientation.BOTTOM_TOP;
                    break;
                case 3:
                    orientation = Orientation.LEFT_RIGHT;
                    break;
                case 4:
                    orientation = Orientation.TL_BR;
                    break;
                case 5:
                    orientation = Orientation.TR_BL;
                    break;
                case 6:
                    orientation = Orientation.BR_TL;
                    break;
                case 7:
                    orientation = Orientation.BL_TR;
                    break;
                case 8:
                    gradientType = GradientDrawable.SWEEP_GRADIENT;
                    break;
                case 9:
                    gradientType = GradientDrawable.SWEEP_GRADIENT;
                    break;
                case 10:
                    gradientType = GradientDrawable.RADIAL_GRADIENT;
                    break;
                case 11:
                    gradientType = GradientDrawable.RADIAL_GRADIENT;
                    break;
            }
            updatePreview();
        }
    }

    class PositiveClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the accept button forwards to the picker; cancel lets the dialog close without
            // changing anything here.
            colorDialogView.applyColor();
        }
    }

    class NegativeClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

}
