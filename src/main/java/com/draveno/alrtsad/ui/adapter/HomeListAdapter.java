/*
 * Builds the home screen list. Each row is one ChannelList with a title image and name, a
 * three-column grid of its Items and a nested list of ring entries. onBindViewHolder creates a
 * fresh HomeGridListAdapter and HomeRingListAdapter for each row and hands them the listeners
 * stored by the setters. A refresh tap goes through toRefreshItem to the ItemRefreshListener with
 * a column id and page index. setItemRingData replaces one row's ring list and redraws.
 */
package com.draveno.alrtsad.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.listener.AdapterChildClickListener;
import com.draveno.alrtsad.listener.AdapterItemChangeListener;
import com.draveno.alrtsad.listener.AdapterItemClickListener;
import com.draveno.alrtsad.listener.GridItemClickListener;
import com.draveno.alrtsad.listener.ItemRefreshListener;
import com.draveno.alrtsad.listener.RingItemClickListener;
import com.draveno.alrtsad.player.MediaPlayerClient;
import com.draveno.alrtsad.response.RingItem;
import com.draveno.alrtsad.response.home.ChannelList;
import com.draveno.alrtsad.response.home.Items;
import com.draveno.alrtsad.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseRecyclerViewAdapter {

    public HomeListAdapter(Context context) {
        this(context, null);
    }

    /**
     * The given list is kept as is, not copied, so a later setData clears and refills that same
     * list object.
     */
    public HomeListAdapter(Context context, List<ChannelList> data) {
        mContext = context;
        mAdapterData = data;

        // One shared rotation: a full turn about the view's centre every 1000 ms at constant
        // speed, repeating until cleared, with fillAfter keeping the last frame. Every row that
        // spins a refresh icon uses this same instance.
        mAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setDuration(1000);
        mAnimation.setFillAfter(true);
    }

    @Override
    public void setData(List data) {
        // A null list is ignored and causes no redraw.
        if (data != null) {
            // data may be the kept list itself, which clear() would empty
            data = new ArrayList<>(data);
            if (mAdapterData != null) {
                mAdapterData.clear();
            } else {
                mAdapterData = new ArrayList<>();
            }
            mAdapterData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Numbers the new ring entries onward from page, so page 4 with three entries gives page
     * indices 5, 6 and 7. The list is stored as the items of the row's first Items entry, which is
     * where onBindViewHolder and toRefreshItem read ring entries from. The player is released
     * before the swap, and a null or empty list leaves both the row and the player untouched.
     */
    public void setItemRingData(List<RingItem> data, int position, int page) {
        if (mAdapterData != null) {
            if (data != null && data.size() > 0) {
                List<RingItem> datas = new ArrayList<>();
                for (RingItem ringItem : data) {
                    page++;
                    ringItem.setPageIndex(page);
                    datas.add(ringItem);
                }
                MediaPlayerClient.getInstance().release();
                mAdapterData.get(position).getItems().get(0).setItems(datas);
                // A full redraw rebinds the visible rows, and each rebind builds new nested
                // adapters from the stored ring list.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mAdapterData == null) {
            return 0;
        }
        return mAdapterData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_list_recycler_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (mAdapterData != null) {
            final ChannelList channelList = mAdapterData.get(position);
            // Row 0 is laid out without the grid and with its refresh control at the top; all
            // other rows show the grid with the refresh control at the bottom.
            if (position == 0) {
                ((ViewHolder) holder).rvHomeItemGrid.setVisibility(View.GONE);
                ((ViewHolder) holder).llHomeItemBottomRefreshLayout.setVisibility(View.GONE);
                ((ViewHolder) holder).llHomeItemTopRefresh.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).rvHomeItemGrid.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).llHomeItemBottomRefreshLayout.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).llHomeItemTopRefresh.setVisibility(View.GONE);
            }
            // mClickPosition and isRefresh are set by toRefreshItem. Only the visible refresh icon
            // spins, and both icons are stopped 2000 ms later. Only the first bind after a
            // refresh spins it.
            if (mClickPosition == position) {
                if (isRefresh) {
                    isRefresh = false;
                    if (((ViewHolder) holder).llHomeItemTopRefresh.getVisibility() == View.VISIBLE)
                        ((ViewHolder) holder).ivHomeItemTopRefresh.startAnimation(mAnimation);
                    if (((ViewHolder) holder).llHomeItemBottomRefreshLayout.getVisibility() == View.VISIBLE)
                        ((ViewHolder) holder).ivHomeItemBottomRefresh.startAnimation(mAnimation);
                    // new Handler() uses the looper of the thread doing the bind, so the
                    // clearAnimation calls run on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ViewHolder) holder).ivHomeItemTopRefresh.clearAnimation();
                            ((ViewHolder) holder).ivHomeItemBottomRefresh.clearAnimation();
                        }
                    }, 2000);
                }
            }
            String name = channelList.getName();
            Object url = channelList.getSimg_url();
            int res = ImageUtil.getHomeItemTitleImage(name);
            Glide.with(mContext).load(res == ImageUtil.NONE ? url : res).into(((ViewHolder) holder).ivHomeItemTitle);
            ((ViewHolder) holder).tvHomeItemTitle.setText(name);
            // The first Items entry carries the row's ring entries, while the grid adapter drops
            // that same first entry, so the grid shows only the later Items as cells.
            final List<Items> itemsList = channelList.getItems();
            List<RingItem> ringItems = null;
            if (itemsList != null) {
                ringItems = itemsList.get(0).getItems();
            }
            // New nested adapters are built on each bind and take whichever listeners are set at
            // that moment.
            HomeGridListAdapter homeGridListAdapter = new HomeGridListAdapter(mContext, itemsList);
            homeGridListAdapter.setOnGridItemClickListener(mGridItemClickListener);
            HomeRingListAdapter homeRingListAdapter = new HomeRingListAdapter(mContext, position, ringItems);
            homeRingListAdapter.setOnRingItemClickListener(mRingItemClickListener);
            homeRingListAdapter.setChildClickListener(mChildClickListener);
            // A change signalled by a ring list redraws that row unless it is the one
            // MediaPlayerClient reports as its parent index; the listener's position argument
            // hides the row position captured by this bind.
            homeRingListAdapter.setItemChangeListener(new AdapterItemChangeListener() {
                @Override
                public void itemChanged(int position, int index) {
                    if (position != MediaPlayerClient.getInstance().getParentIndex()) {
                        notifyItemChanged(position);
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setAutoMeasureEnabled(true);
            ((ViewHolder) holder).rvHomeItemList.setLayoutManager(linearLayoutManager);
            // Three columns, with auto-measure letting the nested grid size itself to its cells
            // inside the row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setAutoMeasureEnabled(true);
            ((ViewHolder) holder).rvHomeItemGrid.setLayoutManager(gridLayoutManager);
            ((ViewHolder) holder).rvHomeItemGrid.setAdapter(homeGridListAdapter);
            ((ViewHolder) holder).rvHomeItemList.setAdapter(homeRingListAdapter);

            ((ViewHolder) holder).llHomeItemTopRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a refresh listener the tap does nothing; otherwise toRefreshItem
                    // records the row and asks for new data.
                    if (mItemRefreshListener != null)
                        toRefreshItem(channelList, position);
                }
            });
            ((ViewHolder) holder).llHomeItemBottomRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemRefreshListener != null)
                        toRefreshItem(channelList, position);
                }
            });
        }

    }

    /**
     * Marks the row so that its next bind spins the refresh icon. It then reads the column id and
     * page index from the first ring entry of the first Items entry and passes them, with the row
     * position, to the refresh listener. The marks are set even when the channel, its Items or its
     * ring list is null and no request goes out.
     */
    private void toRefreshItem(ChannelList channelList, int position) {
        isRefresh = true;
        mClickPosition = position;
        if (channelList != null) {
            List<Items> items = channelList.getItems();
            if (items != null) {
                List<RingItem> ringItems = items.get(0).getItems();
                if (ringItems != null) {
                    String id = ringItems.get(0).getColumns_id();
                    int index = ringItems.get(0).getPageIndex();
                    mItemRefreshListener.onItemRefresh(id, position, index);
                }
            }
        }
    }

    private void itemToRefresh() {

    }

    /**
     * Read at bind time, so rows already bound keep their old listener until they are bound again.
     */
    public void setOnGridItemClickListener(GridItemClickListener gridItemClickListener) {
        this.mGridItemClickListener = gridItemClickListener;
    }

    public void setOnRingItemClickListener(RingItemClickListener ringItemClickListener) {
        this.mRingItemClickListener = ringItemClickListener;
    }

    public void setOnItemRefreshListener(ItemRefreshListener itemRefreshListener) {
        this.mItemRefreshListener = itemRefreshListener;
    }

    public void setChildClickListener(AdapterChildClickListener childClickListener) {
        this.mChildClickListener = childClickListener;
    }

    @Override
    public void setAdapterItemClickListener(AdapterItemClickListener adapterItemClickListener) {

    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHomeItemTitle)
        ImageView ivHomeItemTitle;
        @BindView(R.id.tvHomeItemTitle)
        TextView tvHomeItemTitle;
        @BindView(R.id.llHomeItemTopRefresh)
        LinearLayout llHomeItemTopRefresh;
        @BindView(R.id.ivHomeItemTopRefresh)
        ImageView ivHomeItemTopRefresh;
        @BindView(R.id.rvHomeItemGrid)
        RecyclerView rvHomeItemGrid;
        @BindView(R.id.rvHomeItemList)
        RecyclerView rvHomeItemList;
        @BindView(R.id.llHomeItemBottomRefresh)
        LinearLayout llHomeItemBottomRefresh;
        @BindView(R.id.llHomeItemBottomRefreshLayout)
        LinearLayout llHomeItemBottomRefreshLayout;
        @BindView(R.id.ivHomeItemBottomRefresh)
        ImageView ivHomeItemBottomRefresh;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The nested lists take no part in nested scrolling, treat their size as unaffected by
            // adapter changes and cannot take focus.
            rvHomeItemGrid.setNestedScrollingEnabled(false);
            rvHomeItemGrid.setHasFixedSize(true);
            rvHomeItemGrid.setFocusable(false);
            rvHomeItemList.setNestedScrollingEnabled(false);
            rvHomeItemList.setHasFixedSize(true);
            rvHomeItemList.setFocusable(false);
        }
    }

    /**
     * Shared with the caller when it is passed to the constructor; each entry is one row.
     */
    protected List<ChannelList> mAdapterData;
    private GridItemClickListener mGridItemClickListener;
    private RingItemClickListener mRingItemClickListener;
    private AdapterChildClickListener mChildClickListener;
    private RotateAnimation mAnimation;
    private ItemRefreshListener mItemRefreshListener;
    /**
     * Set by toRefreshItem and cleared by the first bind of mClickPosition after that.
     */
    private boolean isRefresh = false;
    /**
     * -1 matches no row, so nothing spins before the first refresh tap; after that it keeps the
     * last tapped row.
     */
    private int mClickPosition = -1;
}
