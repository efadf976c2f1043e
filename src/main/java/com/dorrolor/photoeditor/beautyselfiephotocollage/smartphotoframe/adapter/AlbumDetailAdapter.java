/*
 * Displays images from a list of path strings, loading each one with Glide and showing a
 * placeholder until it arrives. Tapping an image plays a fade-in animation on it and posts its
 * path string on the default EventBus, so subscribers to String events receive the chosen path.
 * The adapter keeps the caller's list reference and reads its size and entries directly.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumDetailAdapter extends RecyclerView.Adapter<AlbumDetailAdapter.AlbumDetailHolder> {

    private Context context;
    private List<String> paths;

    public AlbumDetailAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }


    @Override
    public AlbumDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AlbumDetailHolder holder, int position) {
        bindHolder(holder, position);
    }

    public AlbumDetailHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_detail, parent, false);
        return new AlbumDetailHolder(view);
    }

    /**
     * The bound position only picks the image to load. On a click, the path is read again using
     * holder.getAdapterPosition().
     */
    public void bindHolder(final AlbumDetailHolder holder, int position) {
        // The placeholder is shown while loading, so a recycled holder does not keep displaying
        // the previous path's image in the meantime.
        Glide.with(context).load(paths.get(position)).placeholder(R.drawable.image_placeholder).into(holder.ivDetail);


        // A new listener replaces the earlier one on every bind. This means a recycled holder
        // never posts the path of a row it showed before.
        holder.ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_item);
                holder.ivDetail.startAnimation(animFadeIn);
                // This relies on the holder still having an adapter position.
                // RecyclerView.NO_POSITION (-1) would make paths.get throw
                // IndexOutOfBoundsException.
                EventBus.getDefault().post(paths.get(holder.getAdapterPosition()));
            }
        });

    }


    @Override
    public int getItemCount() {
        return paths.size();
    }

    class AlbumDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_detail)
        ImageView ivDetail;

        AlbumDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
