/*
 * Shows frame images from a list of IFrame objects, loading each one's path with Glide. A
 * frameType of 1 uses the grid item layout, and any other value uses the strip item layout.
 * Tapping a frame goes to one of the two OnFrameClickListener callbacks, chosen by text found in
 * the frame's path. The callback receives the position read at tap time. Taps made before a
 * listener is set are ignored.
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
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.model.IFrame;

import java.util.List;

public class IFrameAdapter extends RecyclerView.Adapter<IFrameAdapter.IFrameHolder> {

    private Context context;
    private List<IFrame> frames;
    private OnFrameClickListener listener;
    /**
     * Fixed at construction. Only the value 1 switches to the grid layout; 0, 2 or any other
     * number gives the strip layout.
     */
    private int frameType;

    public IFrameAdapter(Context context, List<IFrame> frames, int frameType) {
        this.context = context;
        this.frames = frames;
        this.frameType = frameType;
    }

    @Override
    public IFrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(IFrameHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void setListener(OnFrameClickListener listener) {
        this.listener = listener;
    }

    public IFrameHolder createHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_frame_strip;
        if (frameType == 1)
            layoutId = R.layout.item_frame_grid;

        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new IFrameHolder(view);
    }

    /**
     * The routing test is a substring match anywhere in the path, and "one_" is checked before
     * "two_". For example, "frames/one_2.png" goes to onOneClicked, and a path containing both
     * strings also goes there. A path containing neither gets no new click listener on this bind.
     */
    public void bindHolder(final IFrameHolder holder, int position) {
        // The frame's path is passed to Glide as it is stored, with no placeholder.
        Glide.with(context).load(frames.get(position).getPath()).into(holder.ivFrame);

        // The frame's path prefix decides which callback handles the click
        if (frames.get(position).getPath().contains("one_"))
            holder.ivFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null-checked here, so frames tapped before setListener do nothing.
                    if (listener != null)
                        listener.onOneClicked(holder.getAdapterPosition());
                }
            });
        else if (frames.get(position).getPath().contains("two_"))
            holder.ivFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onTwoClicked(holder.getAdapterPosition());
                }
            });

    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    class IFrameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_frame)
        ImageView ivFrame;

        IFrameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive holder.getAdapterPosition() as read at click time.
     */
    public interface OnFrameClickListener {
        void onOneClicked(int position);

        void onTwoClicked(int position);
    }
}
