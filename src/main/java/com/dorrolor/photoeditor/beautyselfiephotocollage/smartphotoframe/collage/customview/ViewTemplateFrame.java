/*
 * Lists the image frames of a FrameCatalog in a horizontal list, marks the tapped one and reports
 * it to OnFrameSelectedListener. The constructor fills the list once. clearFrames drops the
 * catalog, detaches and nulls the list view and recycles the adapter's bitmaps.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.bean.WBHorizontalListView;

import unnamed.CollageItemAdapter;
import unnamed.FrameCatalog;
import unnamed.FrameItem;
import unnamed.ImageLocation;

/**
 * view frame
 */
public class ViewTemplateFrame extends FrameLayout implements AdapterView.OnItemClickListener {
    CollageItemAdapter adapter;
    /**
     * Looked up by position in onItemClick, so its order has to match the array built in
     * setupItems.
     */
    private FrameCatalog catalog;
    private WBHorizontalListView listView;
    private OnFrameSelectedListener listener;

    public interface OnFrameSelectedListener {
        void onFrameSelected(ImageLocation imageLocation);
    }

    public ViewTemplateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_template_frame, this, true);
        this.listView = findViewById(R.id.frameListView);
        setupItems();
    }

    public void setOnTemplateFrameSeletorListener(OnFrameSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Copies catalog item i into array slot i, so a list position is also a catalog index; a
     * catalog is created only when none is held.
     */
    private void setupItems() {
        if (this.catalog == null) {
            this.catalog = new FrameCatalog(getContext(), FrameItem.Type.IMAGE);
        }
        int count = this.catalog.getCount();

        ImageLocation[] items = new ImageLocation[count];
        for (int i = 0; i < count; i++) {
            items[i] = this.catalog.getItem(i);
        }
        if (this.adapter != null) {
            this.adapter.recycleBitmaps();
        }
        this.adapter = null;
        this.adapter = new CollageItemAdapter(getContext(), items);
        this.adapter.setItemLayout(65, 55, 55);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap marks the selection and logs the position at error level before the listener is
        // reached.
        this.adapter.setSelectedPosition(position);
        Log.e("Frame Selected:", position + "");
        // After clearFrames the catalog is null, so the listener receives a null item.
        ImageLocation item = this.catalog != null ? this.catalog.getItem(position) : null;
        if (this.listener != null) {
            this.listener.onFrameSelected(item);
        }
    }

    /**
     * Each step checks for null first, so calling this twice does no harm; after it the view has
     * no list view or adapter, and setupItems cannot run again.
     */
    public void clearFrames() {
        if (this.catalog != null) {
            this.catalog = null;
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
}
