/*
 * Shows a horizontal strip of nine background choices and turns a tap into a callback on
 * OnTemplateBgSelectorListener. Position 0 reports that no background is wanted. Position 1 opens
 * a reusable color picker dialog and position 2 a reusable two-color gradient dialog. Positions 3
 * to 8 attach a ViewTemplateImageBg panel to the container, each with its own catalog type. The
 * color picker reports through ColorChangedListener, which stores the color in bgColor so the
 * dialog reopens on the last picked color. The image panel sends its pick through ImageBgListener,
 * which passes on a reduced copy and removes the panel when it closes.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.bean.WBHorizontalListView;

import unnamed.CollageConfig;
import unnamed.CollageItemAdapter;
import unnamed.GradientCatalog;
import unnamed.GradientItem;
import unnamed.ImageLocation;
import unnamed.ImageLocation.ImageSource;
import unnamed.OnColorChangedListener;

public class ViewTemplateBg extends FrameLayout implements AdapterView.OnItemClickListener, CollageConfig {
    /**
     * The dialogs and their content views are built on first use and then kept, so later taps
     * reuse the same instances instead of creating new ones.
     */
    AlertDialog colorDialog;
    ColorPickerDialogView colorPicker;
    AlertDialog gradientDialog;
    ColorGradientDialogView gradientView;
    CollageItemAdapter adapter;
    /**
     * Last color reported by the picker through the overridden setBackgroundColor; it seeds the
     * picker each time the color dialog opens.
     */
    private int bgColor = 1;
    private FrameLayout container;
    private WBHorizontalListView listView;
    private OnTemplateBgSelectorListener listener;
    private ViewTemplateColorBg colorBg;
    /**
     * Non-null while an image panel is attached to container; showImageBg checks it so that only
     * one panel exists at a time, and ImageBgListener.onClose clears it.
     */
    private ViewTemplateImageBg imageBg;

    class ColorChangedListener implements OnColorChangedListener {
        ColorChangedListener() {
        }

        @Override
        public void onColorChanged(int color) {
            setBackgroundColor(color);
            if (listener != null) {
                listener.onColorSelected(color);
            }
        }
    }

    class ColorOkListener implements DialogInterface.OnClickListener {
        ColorOkListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Hands the OK press to the picker view; any color it reports reaches
            // ColorChangedListener, which showColorDialog registered on it.
            colorPicker.applyColor();
        }
    }

    class ColorCancelListener implements DialogInterface.OnClickListener {
        ColorCancelListener() {
        }

        /**
         * Does nothing beyond the button's own dismissal, so no color is reported and bgColor
         * keeps its last value.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class GradientOkListener implements DialogInterface.OnClickListener {
        GradientOkListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                // The drawable is read from the gradient view at the moment OK is pressed, so the
                // listener gets the state the user left in the dialog.
                listener.onGradientSelected(gradientView.getGradientDrawable());
            }
        }
    }

    class GradientCancelListener implements DialogInterface.OnClickListener {
        GradientCancelListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class ImageBgListener implements ViewTemplateImageBg.OnTemplateImageBgSelectorListener {
        ImageBgListener() {
        }

        @Override
        public void onImageSelected(ImageLocation item) {
            // The cast requires the panel's items to be GradientItem objects; any other
            // ImageLocation throws ClassCastException here.
            GradientItem info = (GradientItem) item;
            // Only the name and the asset paths are copied from the catalog item into a new item,
            // and that new item is what the listener receives.
            GradientItem copy = new GradientItem();
            copy.setName(info.getName());
            // Each path is copied only when its source is ASSERT; for any other source the copy
            // keeps whatever a new GradientItem holds.
            if (info.getSource() == ImageSource.ASSERT) {
                copy.setSource(ImageSource.ASSERT);
                copy.setSourcePath(info.getSourcePath());
            }
            if (info.getResSource() == ImageSource.ASSERT) {
                copy.setResSource(ImageSource.ASSERT);
                copy.setResPath(info.getResPath());
            }
            if (listener != null) {
                listener.onImageSelected(copy);
            }
        }

        @Override
        public void onClose() {
            // Detaches the panel and clears the field so the next tap on positions 3 to 8 builds a
            // new panel.
            container.removeView(imageBg);
            imageBg = null;
        }
    }

    public ViewTemplateBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_template_bg, this, true);
        container = findViewById(R.id.container);
        listView = findViewById(R.id.listView);
        setupItems();
    }

    /**
     * The listener may stay null; every callback site in this class checks for null before calling
     * it.
     */
    public void setOnTemplateBgSeletorListener(OnTemplateBgSelectorListener listener) {
        this.listener = listener;
    }

    @Override
    public void setBackgroundColor(int color) {
        bgColor = color;
    }

    /**
     * Builds the fixed list of nine items; the array order is the position order that onItemClick
     * dispatches on, so reordering it changes what each tap does.
     */
    private void setupItems() {
        GradientItem color = new GradientItem();
        color.setName("resColorPick");
        color.setResSource(ImageSource.RES);
        color.setResId(R.drawable.white_bg_color);
        color.setResPath("");
        color.setSource(ImageSource.ASSERT);

        GradientItem none = new GradientItem();
        none.setName("resNone");
        none.setResSource(ImageSource.RES);
        none.setResId(R.drawable.white_bg_none);
        none.setResPath("");
        none.setSource(ImageSource.ASSERT);
        GradientItem img = new GradientItem();
        img.setName("resImgBg");
        img.setResSource(ImageSource.ASSERT);
        img.setResPath("grad/total/gradient.png");
        img.setSource(ImageSource.ASSERT);

        GradientItem dot = new GradientItem();
        dot.setName("resImgBg");
        dot.setResSource(ImageSource.ASSERT);
        dot.setResPath("grad/total/dot.png");
        dot.setSource(ImageSource.ASSERT);

        GradientItem line = new GradientItem();
        line.setName("resImgLine");
        line.setResSource(ImageSource.ASSERT);
        line.setResPath("grad/total/line.png");
        line.setSource(ImageSource.ASSERT);

        GradientItem simple = new GradientItem();
        simple.setName("resImgSimple");
        simple.setResSource(ImageSource.ASSERT);
        simple.setResPath("grad/total/simple.png");
        simple.setSource(ImageSource.ASSERT);

        GradientItem grid = new GradientItem();
        grid.setName("resImgGrid");
        grid.setResSource(ImageSource.ASSERT);
        grid.setResPath("grad/total/grid.png");
        grid.setSource(ImageSource.ASSERT);

        GradientItem graph = new GradientItem();
        graph.setName("resImgGraph");
        graph.setResSource(ImageSource.ASSERT);
        graph.setResPath("grad/total/graph.png");
        graph.setSource(ImageSource.ASSERT);

        GradientItem texture = new GradientItem();
        texture.setName("resImgTexture");
        texture.setResSource(ImageSource.ASSERT);
        texture.setResPath("grad/total/texture.png");
        texture.setSource(ImageSource.ASSERT);
        // Position 0 is none and 1 is color, even though color was built first; positions 2 to 8
        // follow in the order built.
        ImageLocation[] items = {none, color, img, dot, line, simple, grid, graph, texture};
        // Bitmaps of any previous adapter are recycled before it is replaced.
        if (adapter != null) {
            adapter.recycleBitmaps();
        }
        adapter = null;
        adapter = new CollageItemAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is marked before dispatch, so every tap moves the selection, including
        // taps that only open a dialog.
        adapter.setSelectedPosition(position);
        if (position == 0) {
            notifyNoneSelected();
        }
        if (position == 1) {
            showColorDialog();
        }
        if (position == 2) {
            showGradientDialog();
        }
        // Each image position passes its own catalog type to showImageBg, but the type only takes
        // effect when no panel is open yet.
        if (position == 3) {
            showImageBg(65282);
        }
        if (position == 4) {
            showImageBg(65285);
        }
        if (position == 5) {
            showImageBg(65283);
        }
        if (position == 6) {
            showImageBg(65281);
        }
        if (position == 7) {
            showImageBg(65284);
        }
        if (position == 8) {
            showImageBg(65286);
        }
    }

    protected void notifyNoneSelected() {
        if (listener != null) {
            listener.onNoneSelected();
        }
    }

    protected void showGradientDialog() {
        // The first call builds the view with the gradient_start and gradient_end colors; later
        // calls reset the same view before showing it again.
        if (gradientDialog == null) {
            gradientView = new ColorGradientDialogView(getContext(), new int[]{
                    getResources().getColor(R.color.gradient_start), getResources().getColor(R.color.gradient_end)});
            gradientDialog = new AlertDialog.Builder(getContext())
                    .setTitle(null)
                    .setView(gradientView)
                    .setPositiveButton("Ok", new GradientOkListener())
                    .setNegativeButton("Cancel", new GradientCancelListener())
                    .create();
        } else {
            gradientView.reset();
        }
        gradientDialog.show();
    }

    protected void showColorDialog() {
        // The first call builds the picker at bgColor with the alpha slider and hex input hidden;
        // later calls move the existing picker to bgColor.
        if (colorDialog == null) {
            colorPicker = new ColorPickerDialogView(getContext(), bgColor);
            colorPicker.setOnColorChangedListener(new ColorChangedListener());
            colorPicker.setAlphaSliderVisible(false);
            colorPicker.setHexValueEnabled(false);
            colorDialog = new AlertDialog.Builder(getContext())
                    .setTitle(null)
                    .setView(colorPicker)
                    .setPositiveButton("OK", new ColorOkListener())
                    .setNegativeButton("Cancel", new ColorCancelListener())
                    .create();
        } else {
            colorPicker.setColor(bgColor);
        }
        colorDialog.show();
    }

    protected void showImageBg(int type) {
        // While a panel is attached, another image tap does nothing, even with a different type;
        // the panel has to be closed through onClose first.
        if (imageBg == null) {
            imageBg = new ViewTemplateImageBg(getContext(), null);
            imageBg.setBgImageManager(new GradientCatalog(getContext(), type));
            imageBg.setOnTemplateImageBgSeletorListener(new ImageBgListener());
            container.addView(imageBg);
        }
    }

    /**
     * Frees adapter bitmaps and detaches it from the list; listView and adapter become null, so
     * setupItems and onItemClick cannot run after this. An open image panel is released but stays
     * attached to container.
     */
    public void release() {
        if (imageBg != null) {
            imageBg.release();
        }
        if (colorBg != null) {
            colorBg.release();
        }
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (adapter != null) {
            adapter.recycleBitmaps();
        }
        adapter = null;
    }

    public interface OnTemplateBgSelectorListener {
        void onColorSelected(int color);

        void onGradientSelected(Drawable drawable);

        void onImageSelected(ImageLocation imageLocation);

        void onNoneSelected();
    }
}
