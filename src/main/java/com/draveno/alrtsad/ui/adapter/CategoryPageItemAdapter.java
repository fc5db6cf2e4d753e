/*
 * Lists the entries of one category as text-only rows, each showing an item's name. The adapter
 * keeps its own list, which copyData fills from the constructor or from setData; setData then asks
 * the RecyclerView to redraw every row. A tap on a row is passed to the registered listener with
 * this class's name, the row view, the item and its position.
 */
package com.draveno.alrtsad.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.listener.AdapterItemClickListener;
import com.draveno.alrtsad.response.category.CategoryItems;

import java.util.ArrayList;
import java.util.List;

public class CategoryPageItemAdapter extends BaseRecyclerViewAdapter {

    /**
     * Owned copy of the items; it stays null until a non-null list is supplied, which keeps
     * getItemCount at zero.
     */
    private List<CategoryItems> mAdapterData;
    private AdapterItemClickListener mAdapterItemClickListener;

    public CategoryPageItemAdapter(Context context) {
        this(context, null);
    }

    public CategoryPageItemAdapter(Context context, List<CategoryItems> data) {
        mContext = context;
        copyData(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied against the RecyclerView.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_category_pageitem_recycler_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (mAdapterData != null) {
            // RecyclerView only binds positions below getItemCount, which is this list's size.
            final CategoryItems data = mAdapterData.get(position);
            String name;
            // The text is set only when the item exists and has a non-empty name. Otherwise it is
            // emptied, so a recycled view shows no earlier item's name.
            if (data != null && !TextUtils.isEmpty(name = data.getName())) {
                ((ViewHolder)holder).tvCategoryPageItemName.setText(name);
            } else {
                ((ViewHolder)holder).tvCategoryPageItemName.setText("");
            }

            // A new listener is set on every bind and replaces the one from the row's earlier
            // item; it captures this bind's data and position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a listener registered after
                    // binding still receives taps.
                    if (mAdapterItemClickListener != null) {
                        mAdapterItemClickListener.onItemClick(CategoryPageItemAdapter.class.getName(), holder.itemView, data, position);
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
     * A null argument leaves the current list unchanged. Otherwise the list is cleared or created,
     * then refilled with each entry cast to CategoryItems, and an entry of another type throws
     * ClassCastException.
     */
    private void copyData(List data) {
        if (data != null) {
            if (mAdapterData != null) {
                mAdapterData.clear();
            } else {
                mAdapterData = new ArrayList<>();
            }
            for (Object object : data) {
                mAdapterData.add((CategoryItems)object);
            }
        }
    }

    @Override
    public void setAdapterItemClickListener(AdapterItemClickListener itemClickListener) {
        mAdapterItemClickListener = itemClickListener;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCategoryPageItemName)
        TextView tvCategoryPageItemName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
