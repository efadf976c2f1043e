/*
 * onCreateViewHolder and onBindViewHolder delegate to the public createHolder and bindOverlay.
 * Each row is an item_filterimage layout whose image Glide loads from the overlay resource array.
 * Taps report only a position to the optional OnOverlayClickListener. The adapter keeps no list of
 * its own.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.EditorResources;

/**
 * Shows one item per entry of EditorResources.OVERLAY_IDS. The count and the loaded image both
 * come from that array, so every bound position indexes inside it.
 */
public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayHolder> {

    private Context context;
    private OnOverlayClickListener listener;

    public OverlayAdapter(Context context) {
        this.context = context;
    }

    public void setOnOverlayClickListener(OnOverlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public OverlayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OverlayHolder holder, int position) {
        bindOverlay(holder, position);
    }

    public class OverlayHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_overlay_image)        ImageView iv_overlay;
        public OverlayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public OverlayHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_filterimage, parent, false);
        return new OverlayHolder(v);
    }

    public void bindOverlay(final OverlayHolder holder, int position) {
        Glide.with(context).load(EditorResources.OVERLAY_IDS[position]).into(holder.iv_overlay);
        // The click handler is replaced on each bind, so a reused holder always reports its
        // current row.
        holder.iv_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if(listener != null) {
                    // Read at tap time; may be -1 if the row is mid-removal, which the listener
                    // must not use as an index.
                    listener.onOverlayClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnOverlayClickListener {
        void onOverlayClick(int position);
    }

    @Override
    public int getItemCount() {
        return EditorResources.OVERLAY_IDS.length;
    }
}
