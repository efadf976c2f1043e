/*
 * onCreateViewHolder and onBindViewHolder hand off to the public createHolder and bindSticker.
 * Each item_sticker row gets its image from the sticker resource array through Glide. A tap calls
 * onStickerClick on the optional BottomBarItemListener with the row position. The adapter stores
 * no list of its own.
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

import unnamed.BottomBarItemListener;
import unnamed.EditorResources;

/**
 * Shows one item per entry of EditorResources.STICKER_IDS. The count and the loaded image share
 * that array, so positions stay in range.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

    private Context context;
    /**
     * Optional; taps are ignored until setListener is called.
     */
    private BottomBarItemListener listener;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    public void setListener(BottomBarItemListener listener) {
        this.listener = listener;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        bindSticker(holder, position);
    }

    public StickerHolder createHolder(ViewGroup parent, int viewType) {
        // Uses the adapter's context and does not attach the row, which RecyclerView does itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        return new StickerHolder(v);
    }

    public void bindSticker(final StickerHolder holder, int position) {
        Glide.with(context).load(EditorResources.STICKER_IDS[position]).into(holder.ivSticker);
        // The handler is set again on every bind, so reused holders report their current row.
        holder.ivSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time and can be -1 while the row is being
                    // removed.
                    listener.onStickerClick(holder.getAdapterPosition());
                }
            }
        });
    }

    class StickerHolder extends RecyclerView.ViewHolder {
        /**
         * Uses the same view id as the overlay rows, so item_sticker must define iv_overlay_image.
         */
        @BindView(R.id.iv_overlay_image)
        ImageView ivSticker;

        StickerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return EditorResources.STICKER_IDS.length;
    }
}
