/*
 * Shows a photo library as one flat list that mixes date headers and photo entries, choosing the
 * row type from each item's class. StringPair items become photo rows, and the pair's second value
 * is loaded as the image path. Every other item is treated as header text and cast to
 * CharSequence. Tapping a photo fades it in and passes both values of its pair to the
 * OnPairListener.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.util.List;

import unnamed.OnPairListener;
import unnamed.StringPair;

public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds StringPair entries and header texts in display order. An item of any other type fails
     * the CharSequence cast when its header row is bound.
     */
    private List<Object> items;
    private OnPairListener listener;

    public LibraryAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnPairListener listener) {
        this.listener = listener;
    }

    // 2: photo entry, 1: date header
    @Override
    public int getItemViewType(int position) {
        // Any item that is not a StringPair, including null, is classed as a header.
        if (items.get(position) instanceof StringPair)
            return 2;
        else
            return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // onCreateViewHolder only tests for 1, so any other view type gets the photo layout.
        // getItemViewType only ever returns 1 or 2.
        if (viewType == 1) {
            View v1 = inflater.inflate(R.layout.item_library_date, parent, false);
            viewHolder = new DatePhotoHolder(v1);
        } else {
            View v2 = inflater.inflate(R.layout.item_library_photo, parent, false);
            viewHolder = new LibraryPhotoHolder(v2);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Branches on the holder's class rather than the view type. onCreateViewHolder pairs each
        // type with one holder class, so a LibraryPhotoHolder is only bound at a StringPair
        // position.
        if (holder instanceof LibraryPhotoHolder) {
            // Captured as final so the click listener set on this bind reports this pair's values.
            final StringPair pair = (StringPair) items.get(position);

            final LibraryPhotoHolder photoHolder = (LibraryPhotoHolder) holder;
            // The placeholder covers the gap while Glide loads, so a recycled photo row does not
            // show its previous image.
            Glide.with(context).load(pair.getSecond()).placeholder(R.drawable.image_placeholder).into(photoHolder.iv_photo);

            photoHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation animFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_item);
                    photoHolder.iv_photo.startAnimation(animFadeIn);
                    // For a pair (date, path), the listener gets (date, path). The listener must be
                    // set before any click, because this call is not null-checked.
                    listener.onPairSelected(pair.getFirst(), pair.getSecond());
                }
            });
        } else {
            DatePhotoHolder dateHolder = (DatePhotoHolder) holder;
            // The header item is shown as given, with no date formatting applied here.
            dateHolder.tv_date_photo.setText((CharSequence) items.get(position));
        }
    }

    public boolean isDateHeader(int position) {
        // Tests for String, while getItemViewType tests for StringPair. For a list of only those
        // two types the answers agree. For example, with items "Today", pair, pair,
        // isDateHeader(0) is true and isDateHeader(1) is false.
        return items.get(position) instanceof String;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DatePhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date_photo)
        TextView tv_date_photo;

        public DatePhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class LibraryPhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;

        public LibraryPhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
