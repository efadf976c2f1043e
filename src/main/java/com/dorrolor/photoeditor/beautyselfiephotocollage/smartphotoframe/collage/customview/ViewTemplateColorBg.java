/*
 * Shows the entries of a ColorCatalog as a horizontal list of 40 by 40 items with a back button,
 * and reports taps and the back press to OnColorBgSelectorListener. The constructor inflates the
 * layout, wires the back button and fills the list. release drops the catalog and the adapter and
 * recycles the adapter's bitmaps.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.bean.WBHorizontalListView;

import unnamed.ColorCatalog;
import unnamed.CollageItemAdapter;
import unnamed.ImageLocation;

public class ViewTemplateColorBg extends FrameLayout implements AdapterView.OnItemClickListener {

    CollageItemAdapter adapter;
    private WBHorizontalListView listView;
    /**
     * Kept after setup because onItemClick looks the tapped item up here by position rather than
     * in the adapter.
     */
    private ColorCatalog colorCatalog;
    private OnColorBgSelectorListener listener;

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            listener.onBackClicked();
        }
    }

    public ViewTemplateColorBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_template_color_bg, this, true);
        this.listView = findViewById(R.id.gradientListView);
        View btnBack = findViewById(R.id.mixedColorsBack);
        btnBack.setOnClickListener(new BackClickListener());
        setupItems();
    }

    public void setOnSizeColorBgSeletorListener(OnColorBgSelectorListener listener) {
        this.listener = listener;
    }

    /**
     * Copies each catalog item into an array, index i into slot i, so list positions and catalog
     * indices match for onItemClick.
     */
    private void setupItems() {
        int i = 0;
        if (this.colorCatalog == null) {
            this.colorCatalog = new ColorCatalog();
        }
        int count = this.colorCatalog.getCount();
        ImageLocation[] items = new ImageLocation[count];
        while (i < count) {
            items[i] = this.colorCatalog.getItem(i);
            i++;
        }
        // Bitmaps of any earlier adapter are recycled before it is replaced.
        if (this.adapter != null) {
            this.adapter.recycleBitmaps();
        }
        this.adapter = null;
        this.listView.setVisibility(View.VISIBLE);
        this.adapter = new CollageItemAdapter(getContext(), items);
        this.adapter.setItemSize(40, 40);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // After release the catalog is null, so a tap that still arrives reports a null item.
        ImageLocation item = this.colorCatalog != null ? this.colorCatalog.getItem(position) : null;
        if (this.listener != null) {
            this.listener.onColorSelected(item);
        }
    }

    /**
     * Each step checks for null first, so calling this twice does no harm. Nothing rebuilds the
     * list afterwards, and the view shows no items.
     */
    public void release() {
        if (this.colorCatalog != null) {
            this.colorCatalog = null;
        }
        if (this.listView != null) {
            this.listView.setAdapter(null);
            this.listView = null;
        }
        if (this.adapter != null) {
            this.adapter.recycleBitmaps();
        }
        this.adapter = null;
    }

    public interface OnColorBgSelectorListener {
        void onBackClicked();
        void onColorSelected(ImageLocation imageLocation);
    }
}
