/*
 * Shows search hot words as a grid of text cells and reports a cell click, with its HotwordList
 * item and position, to the GridItemClickListener. setData replaces the list contents and rebinds
 * every cell. On each bind the first cell gets the red background and every other cell the white
 * one.
 */
package com.draveno.alrtsad.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.listener.AdapterItemClickListener;
import com.draveno.alrtsad.listener.GridItemClickListener;
import com.draveno.alrtsad.response.home.HotwordList;

import java.util.ArrayList;
import java.util.List;

public class SearchGridListAdapter extends BaseRecyclerViewAdapter {
    private GridItemClickListener mGridItemClickListener;
    private List<HotwordList> mAdapterData;

    public SearchGridListAdapter(Context context) {
        this(context, null);
    }

    public SearchGridListAdapter(Context mContext, List<HotwordList> mAdapterData) {
        this.mContext = mContext;

        // A null argument becomes an empty list, so binds never meet null. A non-null list is held
        // as passed, and setData later clears and refills that same object.
        if(mAdapterData == null) {
            this.mAdapterData = new ArrayList<>();
        } else {
            this.mAdapterData = mAdapterData;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_grid_item, null);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(mAdapterData != null) {
            // The background is set in both branches on every bind, because a recycled holder may
            // have shown position 0 before.
            if(position == 0) {
                ((ViewHolder)holder).tvSearchGridItem.setBackgroundResource(R.drawable.frame_bg_corners_red);
            } else {
                ((ViewHolder)holder).tvSearchGridItem.setBackgroundResource(R.drawable.frame_bg_corners_white);
            }

            final HotwordList items = this.mAdapterData.get(position);
            ((ViewHolder)holder).tvSearchGridItem.setText(items.getName());
            // The listener is set again on each bind so it captures this bind's position and item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mGridItemClickListener != null) {
                        mGridItemClickListener.onGridItemClick(v, items, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(mAdapterData == null) return 0;

        return mAdapterData.size();
    }

    @Override
    public void setData(List data) {
        // A null argument is ignored and the current cells stay. Otherwise the contents are
        // replaced and every cell is rebound.
        if(data != null) {
            if(mAdapterData != null) {
                mAdapterData.clear();
            } else {
                mAdapterData = new ArrayList<>();
            }

            mAdapterData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Generic item clicks are ignored. Cell clicks go to the listener set through
     * setOnGridItemClickListener.
     */
    @Override
    public void setAdapterItemClickListener(AdapterItemClickListener itemClickListener) {

    }

    public void setOnGridItemClickListener(GridItemClickListener itemClickListener) {
        this.mGridItemClickListener = itemClickListener;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSearchGridItem)
        TextView tvSearchGridItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
