/*
 * Shows one row per category section: a title image, a title and a nested three-column grid of
 * that section's items, built with CategoryPageItemAdapter. copyData keeps every section of the
 * supplied list except the first. Taps in any nested grid are forwarded unchanged to this
 * adapter's listener, so the reported adapter name is CategoryPageItemAdapter's.
 */
package com.draveno.alrtsad.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.SpaceItemDecoration;
import com.draveno.alrtsad.listener.AdapterItemClickListener;
import com.draveno.alrtsad.response.category.CategoryItems;
import com.draveno.alrtsad.response.category.CategoryList;
import com.draveno.alrtsad.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryPageListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Sections shown, one per row; null until a non-null list arrives.
     */
    private List<CategoryList> mAdapterData;
    private AdapterItemClickListener mAdapterItemClickListener;

    public CategoryPageListAdapter(Context context) {
        this(context, null);
    }

    public CategoryPageListAdapter(Context context, List<CategoryList> data) {
        mContext = context;
        copyData(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_category_page_recycler_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (mAdapterData != null) {
            CategoryList categoryInfo = mAdapterData.get(position);
            // The title may be null. It is still passed to ImageUtil, and it becomes an empty
            // string for the text view.
            String title = categoryInfo.getName();

            String url = categoryInfo.getSimg_url();

            // A local title image takes precedence over the remote one
            int channelTitleImage = ImageUtil.getChannelTitleImage(title);
            RequestBuilder<Drawable> requestBuilder;
            // Any value other than ImageUtil.NONE is loaded as a local resource; NONE falls back
            // to the section's simg_url.
            if (channelTitleImage != ImageUtil.NONE) {
                requestBuilder = Glide.with(mContext).load(channelTitleImage);
            } else {
                requestBuilder = Glide.with(mContext).load(url);
            }
            // Glide ties the request to the image view, so a recycled row's earlier load is
            // replaced by this one.
            requestBuilder.into(((ViewHolder)holder).ivCategoryPageTitle);

            ((ViewHolder) holder).tvCategoryPageTitle.setText(title == null ? "" : title);

            List<CategoryItems> itemsData = categoryInfo.getItems();
            // A fresh nested adapter and grid are built on every bind. CategoryPageItemAdapter
            // copies itemsData, and a null list leaves it empty.
            CategoryPageItemAdapter pageItemAdapter = new CategoryPageItemAdapter(mContext, itemsData);
            // Three columns; the same 3 is passed to SpaceItemDecoration below.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setAutoMeasureEnabled(true);
            // Relays taps from the nested grid and checks the outer listener at click time.
            // adapterName stays the nested adapter's class name.
            pageItemAdapter.setAdapterItemClickListener(new AdapterItemClickListener() {
                @Override
                public void onItemClick(String adapterName, View clickView, Object data, int position) {
                    if (mAdapterItemClickListener != null) {
                        mAdapterItemClickListener.onItemClick(adapterName, clickView, data, position);
                    }
                }
            });
            // A recycled row keeps the spacing it was given.
            if (((ViewHolder) holder).rvCategoryPageItem.getItemDecorationCount() == 0) {
                ((ViewHolder) holder).rvCategoryPageItem.addItemDecoration(new SpaceItemDecoration(mContext, 3));
            }

            ((ViewHolder) holder).rvCategoryPageItem.setLayoutManager(gridLayoutManager);
            ((ViewHolder) holder).rvCategoryPageItem.setAdapter(pageItemAdapter);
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
     * A null argument leaves the current sections unchanged. Otherwise the list is rebuilt from
     * the entries after the first: four sections yield three rows, and a single section yields
     * none.
     */
    private void copyData(List data) {
        if (data != null) {
            if (mAdapterData != null) {
                mAdapterData.clear();
            } else {
                mAdapterData = new ArrayList<>();
            }
            // The first entry is skipped
            int count = 0;
            for (Object object : data) {
                // count++ compares before it increments, so only the entry at index 0 fails the
                // test.
                if (count++ > 0) {
                    mAdapterData.add((CategoryList)object);
                }
            }
        }
    }

    @Override
    public void setAdapterItemClickListener(AdapterItemClickListener itemClickListener) {
        mAdapterItemClickListener = itemClickListener;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivCategoryPageTitle)
        ImageView ivCategoryPageTitle;
        @BindView(R.id.tvCategoryPageTitle)
        TextView tvCategoryPageTitle;
        @BindView(R.id.rvCategoryPageItem)
        RecyclerView rvCategoryPageItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
