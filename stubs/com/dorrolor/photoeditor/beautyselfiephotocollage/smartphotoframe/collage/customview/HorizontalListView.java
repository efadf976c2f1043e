// Stand-in for an outside horizontal list view library (not served): a scrolling row of adapter views.
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A scrolling row with one view per adapter item, all made when the adapter is set or its data
 * changes. A tap on an item goes to the item click listener with a null parent.
 */
public class HorizontalListView extends HorizontalScrollView {
    private LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    /**
     * Items keep the click listener their adapter gave them unless an item click listener is set.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        for (int i = 0; i < row.getChildCount(); i++) {
            listen(row.getChildAt(i), i);
        }
    }

    private void fill() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, row);
            row.addView(item);
            listen(item, i);
        }
    }

    private void listen(final View item, final int position) {
        if (itemClickListener == null) {
            return;
        }
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
            }
        });
    }
}
