/*
 * A frame layout that inflates a background picker holding two horizontal lists and forwards picks
 * to one registered listener. The main list gets its adapter during construction. The sub list
 * gets its adapter only the first time main position 2 is tapped; that tap also hides the main
 * list and shows an overlay and a close button, which the close button reverses. Any other tap
 * passes the tapped adapter item, cast to ImageLocation, and its position to the listener.
 * release() detaches and recycles both adapters; loadMainAdapter() can rebuild the main one
 * afterwards.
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

import unnamed.BackgroundAdapter;
import unnamed.CollageConfig;
import unnamed.ImageLocation;

public class CollageBackgroundView extends FrameLayout implements CollageConfig {

    private Context context;
    private BackgroundAdapter mainAdapter;
    private BackgroundAdapter subAdapter;
    private WBHorizontalListView mainList;
    private WBHorizontalListView subList;

    private View overlayView, closeButton;
    private OnNewBgItemClickListener listener;

    public CollageBackgroundView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public void setOnNewBgItemClickListener(OnNewBgItemClickListener onNewBgItemClickListener) {
        listener = onNewBgItemClickListener;
    }

    public CollageBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public CollageBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated layout is attached to this view, so the findViewById calls below resolve
        // inside it.
        inflater.inflate(R.layout.layout_collage_bg_view, this, true);

        mainList = findViewById(R.id.mainList);
        mainList.setOnItemClickListener(new MainItemClickListener());
        // The main list is filled right away, while the sub list stays empty until it is first
        // opened.
        loadMainAdapter();

        subList = findViewById(R.id.subList);
        subList.setOnItemClickListener(new SubItemClickListener());

        overlayView = findViewById(R.id.overlayView);
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new CloseClickListener());
    }

    /**
     * Recycles any earlier adapter before building a new one, so it can be called again after
     * release() to refill the main list.
     */
    public void loadMainAdapter() {
        if (mainAdapter != null) {
            mainAdapter.recycle();
        }
        mainAdapter = new BackgroundAdapter(context, 1);
        mainAdapter.loadItems();
        mainList.setAdapter(mainAdapter);
    }

    public void loadSubAdapter() {
        // Builds the sub adapter at most once; later calls do nothing until release() clears the
        // field.
        if (subAdapter == null) {
            subAdapter = new BackgroundAdapter(context, 0);
            subAdapter.loadItems();
            subList.setAdapter(subAdapter);
        }
    }

    /**
     * Each list drops its adapter before that adapter is recycled. Setting both fields to null
     * makes both click listeners ignore taps and lets loadSubAdapter() rebuild on the next open.
     */
    public void release() {
        if (subAdapter != null) {
            subList.setAdapter(null);
            subAdapter.recycle();
        }
        subAdapter = null;
        if (mainAdapter != null) {
            mainList.setAdapter(null);
            mainAdapter.recycle();
        }
        mainAdapter = null;
    }

    class MainItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The third entry opens the secondary background list
            if (position == 2) {
                closeButton.setVisibility(VISIBLE);
                overlayView.setVisibility(VISIBLE);
                mainList.setVisibility(INVISIBLE);
                loadSubAdapter();
            } else {
                // Taps are dropped when no listener is set or after release(); the position passed
                // is the index in the main list.
                if (listener != null && mainAdapter != null)
                    listener.onBgItemClick((ImageLocation) mainAdapter.getItem(position), position);
            }
        }
    }

    class SubItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null && subAdapter != null)
                listener.onBgItemClick((ImageLocation) subAdapter.getItem(position), position);
        }
    }

    class CloseClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Closing leaves the sub adapter loaded, so reopening reuses it without reloading.
            closeButton.setVisibility(GONE);
            overlayView.setVisibility(INVISIBLE);
            mainList.setVisibility(VISIBLE);
        }
    }

    public interface OnNewBgItemClickListener {
        public void onBgItemClick(ImageLocation item, int position);
    }

}
