/*
 * Lists the fixed set of filters defined in FilterConstants, one row per entry of FILTER_ICON_IDS.
 * Each row shows that icon and the name at the same index in FILTER_NAMES. Tapping a row reports
 * the row's index to the OnIndexListener given through setListener, and that index is also the
 * filter's position in both arrays. setListener must be called before any tap, since the click
 * handler calls the listener without a null check.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import unnamed.FilterConstants;
import unnamed.OnIndexListener;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    private Context context;
    private OnIndexListener listener;

    public FilterAdapter(Context context) {
        this.context = context;
    }


    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        bindHolder(holder, position);
    }

    public FilterHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false);
        return new FilterHolder(view);
    }

    public void bindHolder(final FilterHolder holder, int position) {
        // FILTER_NAMES must be at least as long as FILTER_ICON_IDS. Positions run up to
        // getItemCount() - 1 and are used to index both arrays.
        holder.ivFilter.setImageResource(FilterConstants.FILTER_ICON_IDS[position]);
        holder.tvEffectName.setText(FilterConstants.FILTER_NAMES[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at tap time, so tapping the third row passes 2. If the holder
                // has no current position, getAdapterPosition gives RecyclerView.NO_POSITION (-1).
                listener.onIndexChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return FilterConstants.FILTER_ICON_IDS.length;
    }

    public void setListener(OnIndexListener listener) {
        this.listener = listener;
    }

    class FilterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_filter)
        ImageView ivFilter;
        @BindView(R.id.tv_effect_name)
        TextView tvEffectName;

        /**
         * Holds the same view that the base ViewHolder keeps. bindHolder uses it to attach the row
         * click.
         */
        View itemView;

        FilterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.itemView = itemView;
        }
    }
}
