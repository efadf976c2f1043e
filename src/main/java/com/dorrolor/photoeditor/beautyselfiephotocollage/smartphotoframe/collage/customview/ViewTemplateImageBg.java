/*
 * Inflates a layout holding a horizontal list and a back button into this frame, then fills the
 * list from a GradientCatalog. setBgImageManager copies every catalog item into a fresh
 * CollageItemAdapter, recycling the previous adapter's bitmaps, and registers this view for taps.
 * A tap reports the catalog's item at that position, and the back button reports onClose. release
 * drops the catalog and frees the adapter, after which taps report nothing.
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

import unnamed.CollageItemAdapter;
import unnamed.GradientCatalog;
import unnamed.ImageLocation;

/**
 * Image background list of one GradientCatalog, with a back button.
 */
public class ViewTemplateImageBg extends FrameLayout implements AdapterView.OnItemClickListener {
    CollageItemAdapter adapter;
    private WBHorizontalListView listView;
    private GradientCatalog catalog;
    private OnTemplateImageBgSelectorListener listener;

    public ViewTemplateImageBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the inflated views to this frame means the ids looked up next are found in
        // that layout.
        LayoutInflater.from(context).inflate(R.layout.view_template_color_bg, this, true);
        listView = findViewById(R.id.gradientListView);
        findViewById(R.id.mixedColorsBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    public void setBgImageManager(GradientCatalog catalog) {
        this.catalog = catalog;
        // List positions equal catalog indices, which lets onItemClick read the tapped item
        // straight from the catalog.
        ImageLocation[] items = new ImageLocation[catalog.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = catalog.getItem(i);
        }
        // Calling again with another catalog frees the old thumbnails before the new adapter
        // replaces them.
        if (adapter != null) {
            adapter.recycleBitmaps();
        }
        adapter = new CollageItemAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setOnTemplateImageBgSeletorListener(OnTemplateImageBgSelectorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // catalog is null after release, so a late tap reports nothing instead of failing.
        if (listener != null && catalog != null) {
            listener.onImageSelected(catalog.getItem(position));
        }
    }

    public void release() {
        catalog = null;
        listView.setAdapter(null);
        if (adapter != null) {
            adapter.recycleBitmaps();
        }
        adapter = null;
    }

    public interface OnTemplateImageBgSelectorListener {
        void onImageSelected(ImageLocation item);

        void onClose();
    }
}
