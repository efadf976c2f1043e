/*
 * Wraps a WBHorizontalListView, created in code to fill this frame, around a CollageItemAdapter
 * built from a TemplateManager. setManager must run before the list can show or report anything:
 * it copies each style out of the manager, installs the adapter and registers this view as the
 * click handler. onItemClick moves the adapter's selection and hands the manager's style for that
 * position to the listener. dispose detaches the adapter and recycles its bitmaps.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.bean.WBHorizontalListView;

import unnamed.CollageItemAdapter;
import unnamed.ImageLocation;
import unnamed.TemplateManager;

/**
 * The template strip: one thumbnail per template of the manager. A tap reports the template.
 */
public class ViewTemplateHorizonList extends FrameLayout implements AdapterView.OnItemClickListener {
    private WBHorizontalListView listView;
    private CollageItemAdapter adapter;
    private TemplateManager manager;
    private OnTemplateChangedListener listener;

    public interface OnTemplateChangedListener {
        void onTemplateChanged(Bitmap overlay, ImageLocation item);
    }

    public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new WBHorizontalListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Array index i holds manager.getStyle(i), so list positions and manager indices match;
     * onItemClick relies on that when it asks the manager again by position.
     */
    public void setManager(TemplateManager manager) {
        this.manager = manager;
        ImageLocation[] items = new ImageLocation[manager.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = manager.getStyle(i);
        }
        adapter = new CollageItemAdapter(getContext(), items);
        adapter.setItemLayout(75, 60, 60);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setOnTemplateChangedListener(OnTemplateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * These templates carry no overlay picture, so the overlay is null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection moves before any notification, whether or not a listener is set.
        adapter.setSelectedPosition(position);
        if (listener != null) {
            listener.onTemplateChanged(null, manager.getStyle(position));
        }
    }

    public void dispose() {
        // Detaching first stops the list from asking the adapter for views whose bitmaps are about
        // to be recycled.
        listView.setAdapter(null);
        if (adapter != null) {
            adapter.recycleBitmaps();
        }
        adapter = null;
    }
}
