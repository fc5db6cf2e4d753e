/*
 * Shows a channel's Items as grid cells, each with an image and a name, and hands taps to a
 * GridItemClickListener. Lists reach the adapter through the constructor or setData, and both go
 * through copyData, which drops the first entry. onBindViewHolder reads that copy by position and
 * loads each image with Glide on the constructor's context. Taps are reported only to the listener
 * given to setOnGridItemClickListener.
 */
package com.draveno.alrtsad.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.listener.AdapterItemClickListener;
import com.draveno.alrtsad.listener.GridItemClickListener;
import com.draveno.alrtsad.response.home.Items;
import com.draveno.alrtsad.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeGridListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Null until a non-null list arrives; until then getItemCount is 0 and binding does nothing.
     */
    private List<Items> mAdapterData;
    private GridItemClickListener mGridItemClickListener;

    public HomeGridListAdapter(Context context) {
        this(context, null);
    }

    public HomeGridListAdapter(Context context, List data) {
        mContext = context;
        copyData(data);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grid_recycler_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mAdapterData != null) {
            final Items items = mAdapterData.get(position);
            String name = items.getName();
            Object url = items.getSimg_url();
            // The drawable ImageUtil picks by name is preferred; the item's remote image URL is
            // used only when the lookup returns NONE.
            int res = ImageUtil.getHomeGridImage(name);
            Glide.with(mContext).load(res != ImageUtil.NONE ? res : url).into(((ViewHolder) holder).ivHomeGridItem);
            ((ViewHolder) holder).tvHomeGridItem.setText(name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGridItemClickListener != null) {
                        // Sends the row view, the bound item and its position; with no listener
                        // set, the tap is ignored.
                        mGridItemClickListener.onGridItemClick(holder.itemView, items, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mAdapterData == null) {
            return 0;
        }
        return mAdapterData.size();
    }

    @Override
    public void setData(List data) {
        copyData(data);
        notifyDataSetChanged();
    }

    /**
     * Every entry after index 0 is kept, so four items give three cells and a one-item list gives
     * an empty grid. A null list changes nothing, and on later calls the existing list is cleared
     * and reused rather than replaced.
     */
    private void copyData(List data) {
        if (data != null) {
            if (mAdapterData != null) {
                mAdapterData.clear();
            } else {
                mAdapterData = new ArrayList<>();
            }
            int index = 0;
            for (Object object : data) {
                if (index > 0) {
                    mAdapterData.add((Items) object);
                }
                index++;
            }
        }
    }

    public void setOnGridItemClickListener(GridItemClickListener mGridItemClickListener) {
        this.mGridItemClickListener = mGridItemClickListener;
    }

    @Override
    public void setAdapterItemClickListener(AdapterItemClickListener adapterItemClickListener) {

    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHomeGridItem)
        ImageView ivHomeGridItem;
        @BindView(R.id.tvHomeGridItem)
        TextView tvHomeGridItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
