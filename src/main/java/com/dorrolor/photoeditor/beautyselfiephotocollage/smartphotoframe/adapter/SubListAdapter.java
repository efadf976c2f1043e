/*
 * Shows 55x55 thumbnails for the caller's list of image paths. A tap posts the row position as an
 * Integer on the default EventBus rather than calling a listener, so any Integer subscriber
 * receives it. The list is shared by reference, so removeItem's change is seen by the caller too.
 * The close icon is bound but gets no handler here.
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

import java.util.List;

import com.bumptech.glide.Glide;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import org.greenrobot.eventbus.EventBus;

public class SubListAdapter extends RecyclerView.Adapter<SubListAdapter.SubHolder> {

    private Context context;
    private List<String> imagePaths;

    public SubListAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public SubHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SubHolder holder, int position) {
        bindSub(holder, position);
    }

    class SubHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bar_item)
        ImageView iv_display;

        @BindView(R.id.iv_close)
        ImageView iv_close;

        SubHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public SubHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_sublayout, parent, false);
        return new SubHolder(v);
    }

    public void bindSub(final SubHolder holder, int position) {
        String path = imagePaths.get(position);
        // centerCrop fills the 55x55 target and trims the longer side.
        Glide.with(context).load(path).centerCrop().override(55, 55).into(holder.iv_display);
        holder.iv_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int is boxed to Integer, so subscribers must accept Integer. It can be -1
                // while the row is being removed.
                EventBus.getDefault().post(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    /**
     * position must be in 0..size-1. Removing 1 from [a, b, c] leaves [a, c], and the full redraw
     * makes c report position 1.
     */
    public void removeItem(int position) {
        imagePaths.remove(position);
        notifyDataSetChanged();
    }
}
