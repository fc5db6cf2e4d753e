/*
 * Feeds a RecyclerView with category items, showing each as an image and a name and reporting taps
 * to an AdapterItemClickListener. The constructors and setData both pass the incoming list through
 * copyData, which fills the adapter's own list but leaves out the first two entries.
 * onBindViewHolder then reads that list by position. Images are loaded with Glide using the
 * context stored by the constructor.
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
import com.draveno.alrtsad.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryTopTwoAdapter extends BaseRecyclerViewAdapter {

    private AdapterItemClickListener mAdapterItemClickListener;
    /**
     * Stays null until a non-null list is passed in; while it is null, getItemCount reports 0 and
     * onBindViewHolder does nothing.
     */
    private List<CategoryItems> mAdapterData;

    public CategoryTopTwoAdapter(Context context) {
        this(context, null);
    }

    public CategoryTopTwoAdapter(Context context, List<CategoryItems> data) {
        mContext = context;
        copyData(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_top_two_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mAdapterData != null) {
            final CategoryItems items = mAdapterData.get(position);
            String name = items.getName();
            Object url = items.getSimg_url();
            // A local drawable chosen by name wins; only when ImageUtil reports NONE is the item's
            // remote image URL loaded instead.
            int res = ImageUtil.getChannelGridImage(name);
            Glide.with(mContext).load(res == ImageUtil.NONE ? url : res).into(((ViewHolder) holder).ivCategoryTopTwoItem);
            ((ViewHolder) holder).tvCategoryTopTwoItem.setText(name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapterItemClickListener != null) {
                        // Reports the tap with this adapter's class name, the row view, the bound
                        // item and its position; if no listener has been set, the tap is ignored.
                        mAdapterItemClickListener.onItemClick(CategoryTopTwoAdapter.class.getName(), holder.itemView, items, position);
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
     * Entries at indices 0 and 1 are skipped, so a list of five items keeps the three at indices 2
     * to 4. A null list leaves the current data untouched, and every kept entry must be a
     * CategoryItems or the cast throws.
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
                if (index > 1) {
                    mAdapterData.add((CategoryItems) object);
                }
                index++;
            }
        }
    }

    @Override
    public void setAdapterItemClickListener(AdapterItemClickListener adapterItemClickListener) {
        this.mAdapterItemClickListener = adapterItemClickListener;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCategoryTopTwoItem)
        ImageView ivCategoryTopTwoItem;
        @BindView(R.id.tvCategoryTopTwoItem)
        TextView tvCategoryTopTwoItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
