/*
 * Shows Frame thumbnails with an optional last row for loading, which is stored as a null entry
 * that getItemViewType maps to type 1. Binding a frame dims it and shows the done icon when
 * selectedFrames contains it. A URL match against FrameManager's downloaded frames sets state 1
 * and shows the downloaded label. Taps on frames still in state 0 go to the listener with the
 * adapter position and frame id, while other taps only redraw the list. Call addLoadingItem and
 * removeLoadingItem as a pair.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.Frame;
import unnamed.FrameManager;

public class MoreFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May end with a null loading entry. Code that changes this public list directly must also
     * notify the adapter.
     */
    public List<Frame> frames;
    /**
     * Held by reference and checked with contains, so it relies on Frame.equals. Changes the
     * caller makes show on the next bind.
     */
    public List<Frame> selectedFrames;
    private OnItemClickMoreListener listener;
    private FrameManager frameManager;

    public MoreFrameAdapter(Context context, List<Frame> selectedFrames) {
        this.context = context;
        this.selectedFrames = selectedFrames;
        frames = new ArrayList<>();
        // Asked for downloaded frames on every bind of a frame row.
        frameManager = new FrameManager(context);
    }

    public interface OnItemClickMoreListener {
        void onItemClickMore(int position, int id);
    }

    public void setOnItemClickMoreListener(OnItemClickMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Appends the frames and redraws every row.
     */
    public void addFrames(List<Frame> frames) {
        this.frames.addAll(frames);
        notifyDataSetChanged();
    }

    public List<Frame> getFrames() {
        return this.frames;
    }
    // A null item is shown as the loading row
    public void addLoadingItem(){
        // The insert is posted to this thread's Looper, so it runs after the current call returns.
        // Until then the list has no loading row.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                frames.add(null);
                notifyItemInserted(frames.size()-1);
            }
        });
    }
    /**
     * Removes the last entry whether or not it is the loading null. Because the add is posted,
     * removing in the same pass as addLoadingItem would drop a real frame instead.
     */
    public void removeLoadingItem(){
        try{
            frames.remove(frames.size()-1);
            // After the removal the old last index equals size, e.g. 5 entries become 4 and
            // position 4 is reported as removed.
            notifyItemRemoved(frames.size());
        }catch (ArrayIndexOutOfBoundsException ex){
            ex.printStackTrace();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        // 0 means a frame row and 1 means the loading row. Any other type returns a null holder.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_frame, parent, false);
                holder = new MoreFrameHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fram_loading_bordored, parent, false);
                holder = new LoadingHolder(v);
                break;
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Frame frame = frames.get(position);
        // Loading rows have nothing to bind.
        if (frame == null) return;
        if (holder instanceof MoreFrameHolder) {
            // Both branches set alpha and visibility, so each bind starts from the selection state
            // alone.
            if (selectedFrames.contains(frame)){
                ((MoreFrameHolder) holder).ivFrame.setAlpha(0.5f);
                ((MoreFrameHolder) holder).ivDoneFrame.setVisibility(View.VISIBLE);
            }
            else{
                ((MoreFrameHolder) holder).ivFrame.setAlpha(1f);
                ((MoreFrameHolder) holder).ivDoneFrame.setVisibility(View.GONE);
            }

            // A URL match sets state 1, shows the label and dims the image, which overrides the
            // alpha set for an unselected frame. The frame's URL must be non-null for equals.
            if(frameManager.getDownloadedFrames() != null) {
                for (Frame downloadedFrame : frameManager.getDownloadedFrames()) {
                    if (frame.getUrl().equals(downloadedFrame.getUrl())) {
                        frame.setState(1);
                        ((MoreFrameHolder) holder).txtDownloaded.setVisibility(View.VISIBLE);
                        ((MoreFrameHolder) holder).ivFrame.setAlpha(0.5f);
                    }
                }
            }
            // Shows a dark gray fill until the image arrives. DiskCacheStrategy.DATA caches the
            // fetched source data.
            Glide.with(context).load(frame.getUrl())
                    .placeholder(new ColorDrawable(Color.parseColor("#424242")))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(((MoreFrameHolder) holder).ivFrame);
            ((MoreFrameHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so it reflects inserts since binding
                    // and can be NO_POSITION during a removal.
                    if (frame.getState() == 0) {
                        if (listener != null) {
                            listener.onItemClickMore(holder.getAdapterPosition(), frame.getId());
                        }
                    }
                    else{
                        // Frames in state 1 only trigger a full rebind.
                        notifyDataSetChanged();
                    }
                }
            });
            // Frame rows are never reused, so a holder never shows stale views from another frame.
            holder.setIsRecyclable(false);
        }
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    class MoreFrameHolder  extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_more_frame)           ImageView ivFrame;
        @BindView(R.id.iv_done_frame)           ImageView ivDoneFrame;
        @BindView(R.id.txt_downloaded)          TextView txtDownloaded;
        /**
         * Same view as the base class's itemView field, which it hides.
         */
        View itemView;

        MoreFrameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }

    class LoadingHolder extends RecyclerView.ViewHolder {
        LoadingHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row (1); any other entry is a frame row (0).
        return (frames.get(position) == null ? 1 : 0);
    }
}
