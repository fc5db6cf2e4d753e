/*
 * Shows up to two category items, each as an image loaded with Glide from the item's simg_url,
 * plus its name. copyData keeps only the first two entries of any list it gets, and setData then
 * redraws every row. A tap reports this class's name, the row view, the item and its position to
 * the registered listener.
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
import com.draveno.alrtsad.response.category.CategoryItems;

import java.util.ArrayList;
import java.util.List;

public class CategoryTopOneAdapter extends BaseRecyclerViewAdapter {

    /**
     * Holds at most two items; null until a non-null list is supplied.
     */
    private List<CategoryItems> mAdapterData;
    private AdapterItemClickListener mAdapterItemClickListener;

    public CategoryTopOneAdapter(Context context) {
        this(context, null);
    }

    public CategoryTopOneAdapter(Context context, List<CategoryItems> data) {
        mContext = context;
        copyData(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_category_top_one_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (mAdapterData != null) {
            final CategoryItems data = mAdapterData.get(position);
            String url = data.getSimg_url();

            // Glide ties the load to the image view, so a recycled row's earlier request is
            // replaced.
            Glide.with(mContext).load(url).into(((ViewHolder)holder).ivCategoryTopOneItem);

            ((ViewHolder)holder).tvCategoryTopOneItem.setText(data.getName());

            // Replaced on every bind; the captured data and position belong to this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAdapterItemClickListener != null) {
                        mAdapterItemClickListener.onItemClick(CategoryTopOneAdapter.class.getName(), holder.itemView, data, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mAdapterData == null ? 0 : mAdapterData.size();
    }

    @Override
    public void setData(List data) {
        copyData(data);
        notifyDataSetChanged();
    }

    /**
     * A null argument leaves the list unchanged. With five entries, count runs from 0 to 4 and
     * only 0 and 1 pass the test, so two items are kept; with one entry, that one is kept.
     */
    private void copyData(List data) {
        if (data != null) {
            if (mAdapterData != null) {
                mAdapterData.clear();
            } else {
                mAdapterData = new ArrayList<>();
            }
            // Only the first two entries are kept
            int count = 0;
            for (Object object : data) {
                // The post-increment means the test sees count before it rises.
                if (count++ < 2) {
                    mAdapterData.add((CategoryItems)object);
                }
            }
        }
    }

    @Override
    public void setAdapterItemClickListener(AdapterItemClickListener itemClickListener) {
        mAdapterItemClickListener = itemClickListener;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivCategoryTopOneItem)
        ImageView ivCategoryTopOneItem;
        @BindView(R.id.tvCategoryTopOneItem)
        TextView tvCategoryTopOneItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
