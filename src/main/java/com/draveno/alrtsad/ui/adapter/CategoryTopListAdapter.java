/*
 * Builds the top of the category screen from one flat item list, with one row per item and two
 * nested RecyclerViews in each row. Rows at positions 0 and 1 attach a CategoryTopOneAdapter in a
 * two-column grid, and later rows attach a CategoryTopTwoAdapter in a four-column grid. Each
 * nested adapter is created once and kept in a field. Both nested adapters receive the whole list
 * and report taps to this adapter's listener under this class's name.
 */
package com.draveno.alrtsad.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.SpaceItemDecoration;
import com.draveno.alrtsad.listener.AdapterItemClickListener;
import com.draveno.alrtsad.response.category.CategoryItems;

import java.util.ArrayList;
import java.util.List;

public class CategoryTopListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Items for the whole header. Its size sets the number of rows, and the same list is handed to
     * both nested adapters.
     */
    private List<CategoryItems> mAdapterData;
    private AdapterItemClickListener mAdapterItemClickListener;

    public CategoryTopListAdapter(Context context) {
        this(context, null);
    }

    public CategoryTopListAdapter(Context context, List<CategoryItems> data) {
        mContext = context;
        copyData(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_category_top_recycler_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int i) {
        if (mAdapterData != null) {
            // Positions 0 and 1 take the first branch and every later position takes the second.
            // With four items, rows 0–1 go to the two-column list and rows 2–3 to the four-column
            // one.
            if (i < 2) {
                // Only the first bind to reach this branch creates and attaches mOneAdapter; later
                // binds in this branch leave the holder's views as they are.
                if (mOneAdapter == null) {
                    // The nested adapter copies the list itself and keeps at most its first two
                    // entries.
                    mOneAdapter = new CategoryTopOneAdapter(mContext, mAdapterData);
                    mOneAdapter.setAdapterItemClickListener(new AdapterItemClickListener() {
                        @Override
                        public void onItemClick(String adapterName, View clickView, Object data, int position) {
                            if (mAdapterItemClickListener != null) {
                                // The nested adapter's own name is replaced with this class's
                                // name, so the outer listener sees the tap as coming from
                                // CategoryTopListAdapter.
                                mAdapterItemClickListener.onItemClick(CategoryTopListAdapter.class.getName(), clickView, data, position);
                            }
                        }
                    });
                    // Two columns for the nested items, with a SpaceItemDecoration given 1 added
                    // after the layout manager is set.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                    gridLayoutManager.setAutoMeasureEnabled(true);

                    ((ViewHolder)holder).rvCategoryTopOne.setLayoutManager(gridLayoutManager);
                    ((ViewHolder)holder).rvCategoryTopOne.addItemDecoration(new SpaceItemDecoration(mContext, 1));
                    ((ViewHolder)holder).rvCategoryTopOne.setAdapter(mOneAdapter);
                }
            } else {
                if (mTwoAdapter == null) {
                    // Receives the full list, as mOneAdapter does.
                    mTwoAdapter = new CategoryTopTwoAdapter(mContext, mAdapterData);
                    mTwoAdapter.setAdapterItemClickListener(new AdapterItemClickListener() {
                        @Override
                        public void onItemClick(String adapterName, View clickView, Object data, int position) {
                            if (mAdapterItemClickListener != null) {
                                mAdapterItemClickListener.onItemClick(CategoryTopListAdapter.class.getName(), clickView, data, position);
                            }
                        }
                    });
                    // Four columns; unlike the two-column grid, this list gets no item decoration.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
                    gridLayoutManager.setAutoMeasureEnabled(true);

                    ((ViewHolder)holder).rvCategoryTopTwo.setLayoutManager(gridLayoutManager);
                    ((ViewHolder)holder).rvCategoryTopTwo.setAdapter(mTwoAdapter);
                }
            }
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
     * A null argument leaves the list unchanged. Otherwise the list is cleared or created, then
     * refilled with each entry cast to CategoryItems.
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

        @BindView(R.id.rvCategoryTopOne)
        RecyclerView rvCategoryTopOne;
        @BindView(R.id.rvCategoryTopTwo)
        RecyclerView rvCategoryTopTwo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Both nested lists have nested scrolling and focus turned off, so they do not join
            // nested scrolling with the outer list or take focus. setHasFixedSize tells
            // RecyclerView that adapter changes do not alter the list's own size.
            rvCategoryTopOne.setNestedScrollingEnabled(false);
            rvCategoryTopOne.setHasFixedSize(true);
            rvCategoryTopOne.setFocusable(false);

            rvCategoryTopTwo.setNestedScrollingEnabled(false);
            rvCategoryTopTwo.setHasFixedSize(true);
            rvCategoryTopTwo.setFocusable(false);
        }

    }

    /**
     * Created lazily in onBindViewHolder and kept for this adapter's lifetime; setData does not
     * replace them.
     */
    private CategoryTopOneAdapter mOneAdapter;
    private CategoryTopTwoAdapter mTwoAdapter;
}
