/*
 * Shows a list of ready-made bitmaps, one per item in an image view. Tapping an item passes that
 * Bitmap object to the OnBitmapSelectedListener. The adapter keeps the caller's list reference, so
 * its item count and images follow that list. Taps made before setListener is called do nothing.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.util.List;

public class GradientAdapterTwo extends RecyclerView.Adapter<GradientAdapterTwo.GradientHolder> {

    private Context context;
    private OnBitmapSelectedListener listener;
    private List<Bitmap> bitmaps;


    public GradientAdapterTwo(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public GradientHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GradientHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public void setListener(OnBitmapSelectedListener listener) {
        this.listener = listener;
    }

    public GradientHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gradient, parent, false);
        return new GradientHolder(view);
    }

    public void bindHolder(GradientHolder holder, final int position) {
        // The bitmap is set directly on the view, without Glide, scaling or caching.
        holder.ivSticker.setImageBitmap(bitmaps.get(position));
        holder.ivSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, not getAdapterPosition. It
                // therefore picks whatever bitmap sits at that index of the list at tap time.
                if (listener != null)
                    listener.onBitmapSelected(bitmaps.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    class GradientHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_sticker_item)
        ImageView ivSticker;

        GradientHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the same Bitmap instance that is stored in the adapter's list.
     */
    public interface OnBitmapSelectedListener {
        void onBitmapSelected(Bitmap bitmap);
    }
}
