/*
 * Shows RingItem rows and lets a tap start, resume or pause that ring in the shared
 * MediaPlayerClient. A row tap records the tapped position and this adapter's parent index in the
 * client, sets or flips isPlay, notifies listeners, sets mPlayRequested and calls
 * notifyDataSetChanged(). The player itself is driven in the rebind that follows, which also
 * clears the flag. Which row counts as current is read from the client, not from local fields. The
 * other row content (text, new and hot badges, the setting button) comes from each item and from
 * the stored login state and phone type.
 */
package com.draveno.alrtsad.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.listener.AdapterChildClickListener;
import com.draveno.alrtsad.listener.AdapterItemChangeListener;
import com.draveno.alrtsad.listener.AdapterItemClickListener;
import com.draveno.alrtsad.listener.RingItemClickListener;
import com.draveno.alrtsad.player.IMediaPlayer;
import com.draveno.alrtsad.player.MediaPlayerClient;
import com.draveno.alrtsad.response.RingItem;
import com.draveno.alrtsad.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for rings on the home screen. Binding a row also drives the shared
 * MediaPlayerClient: the rebind that follows a tap on the current row starts, resumes or pauses
 * playback. Several instances share the one player and are told apart by their parent index.
 */
public class HomeRingListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Written only when a different row is tapped, then copied into the client. Binding reads the
     * client's value, not this one.
     */
    private int mClickIndex = -1;

    /**
     * Fixed at construction and compared with the client's parent index, so only one adapter
     * instance treats its row as current.
     */
    private int mParentIndex = -1;

    /**
     * Whether the current row shows its expanded playing state. A tap on the current row flips it,
     * and a tap on another row sets it true. While it is false, the current row is drawn collapsed
     * and a paused ring is not resumed.
     */
    private boolean isPlay = false;

    /**
     * Set by a tap, so the rebind that follows acts on the player once. Any other rebind leaves
     * the player as it is.
     */
    private boolean mPlayRequested = false;

    /**
     * Null until data arrives; in that case nothing is bound and getItemCount returns 0.
     */
    private List<RingItem> mAdapterData;

    private RingItemClickListener mRingItemClickListener;

    /**
     * After each row tap it receives the client's last index and its click index.
     */
    private AdapterItemChangeListener mItemChangeListener;

    private AdapterChildClickListener mChildClickListener;

    public HomeRingListAdapter(Context mContext, int parentIndex) {
        this(mContext, parentIndex, null);
    }

    /**
     * The list is kept by reference, so a later setData clears and refills this same list object.
     */
    public HomeRingListAdapter(Context mContext, int parentIndex, List dataList) {
        this.mContext = mContext;
        this.mAdapterData = dataList;
        this.mParentIndex = parentIndex;
        this.isPlay = false;
    }

    /**
     * Inflating against the parent, without attaching to it, applies the layout params of the
     * item's root element.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        /*获取view*/
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ring_recycler_item, parent, false);
        // Every row uses the one layout; viewType is not read.
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Bind order: player state for the current row, then text, badges, the setting button and
        // the click handlers.
        if (mAdapterData != null) {

            // position must be below the list size, or get throws.
            final RingItem item = mAdapterData.get(position);
            final String ringId = item.getId();

            // Both values must match. For example, if the client holds click index 3 and parent
            // index 1, row 3 is current only in the adapter built with parentIndex 1; row 3 in any
            // other instance draws as a plain row.
            if (position == MediaPlayerClient.getInstance().getClickIndex() && mParentIndex == MediaPlayerClient.getInstance().getParentIndex()) {
                /*当前item播放条*/
                if (isPlay) {
                    // The sub-bar opens only if one of its buttons is visible. The setting
                    // button's visibility is set further down in this method, so this test sees
                    // the value left from the holder's previous bind.
                    if (((ViewHolder) holder).tvRingItemSetting.getVisibility() == View.VISIBLE || ((ViewHolder) holder).tvRingItemCollect.getVisibility() == View.VISIBLE) {
                        ((ViewHolder) holder).llRingItemSubbar.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder) holder).llRingItemSubbar.setVisibility(View.GONE);
                    }
                    ((ViewHolder) holder).tvRingItemPosition.setVisibility(View.GONE);
                    ((ViewHolder) holder).ivRingItemPlay.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).llRingItemSubbar.setVisibility(View.GONE);
                    ((ViewHolder) holder).tvRingItemPosition.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).ivRingItemPlay.setVisibility(View.GONE);
                }
                /*当前item播放状态*/
                if (!mPlayRequested) {
                    // Not after a tap: only the icon follows the player.
                    ((ViewHolder) holder).ivRingItemPlay.setImageResource(MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PLAYING
                            ? R.mipmap.icon_play_pause_normal : R.mipmap.icon_play_start_normal);
                } else if (MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.IDLE
                        || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PREPARING
                        || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PREPARED
                        || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PAUSED
                        || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.STOPPED
                        || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.COMPLETED) {
                    ((ViewHolder) holder).ivRingItemPlay.setImageResource(R.mipmap.icon_play_pause_normal);
                    // After a tap from paused or stopped, the same ring resumes only while isPlay
                    // is true, and any other ring starts from its URL. The pause icon is set above
                    // in both cases.
                    if (MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PAUSED || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.STOPPED) {
                        if (ringId.equalsIgnoreCase(MediaPlayerClient.getInstance().getPlayRingId())) {
                            if (isPlay) {
                                MediaPlayerClient.getInstance().resume();
                            }
                        } else {
                            //播放新的
                            MediaPlayerClient.getInstance().setPlayRingId(ringId);
                            // The id is stored before play, so the next tapped rebind compares
                            // against this ring.
                            MediaPlayerClient.getInstance().play(new IMediaPlayer.MediaResource(item.getPlay_url()));
                        }
                    } else {
                        /*开始播放*/
                        MediaPlayerClient.getInstance().setPlayRingId(ringId);
                        // From idle, preparing, prepared or completed, playback always restarts
                        // from the item's URL, even for the ring already loaded.
                        MediaPlayerClient.getInstance().play(new IMediaPlayer.MediaResource(item.getPlay_url()));
                    }
                } else if (MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PLAYING) {
                    // The rebind after a tap on the current row while its ring is playing pauses
                    // it. This is how a second tap acts as a toggle.
                    if (ringId.equalsIgnoreCase(MediaPlayerClient.getInstance().getPlayRingId())) {
                        ((ViewHolder) holder).ivRingItemPlay.setImageResource(R.mipmap.icon_play_start_normal);
                        /*暂停播放*/
                        MediaPlayerClient.getInstance().pause();
                    } else {
                        ((ViewHolder) holder).ivRingItemPlay.setImageResource(R.mipmap.icon_play_pause_normal);
                        /*开始播放*/
                        MediaPlayerClient.getInstance().setPlayRingId(ringId);
                        // A different ring replaces the playing one without a separate pause.
                        MediaPlayerClient.getInstance().play(new IMediaPlayer.MediaResource(item.getPlay_url()));
                    }
                } else {
                    ((ViewHolder) holder).ivRingItemPlay.setImageResource(R.mipmap.icon_play_start_normal);
                    /*暂停播放*/
                    MediaPlayerClient.getInstance().pause();
                }
                // Cleared on the first bind of the current row, so the other rebinds leave the
                // player alone. If that row is off screen, the flag stays set until it is next
                // bound.
                mPlayRequested = false;

            } else {
                ((ViewHolder) holder).llRingItemSubbar.setVisibility(View.GONE);
                ((ViewHolder) holder).tvRingItemPosition.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).ivRingItemPlay.setVisibility(View.GONE);
            }

            ((ViewHolder) holder).tvRingItemPosition.setText((position + 1) + "");
            ((ViewHolder) holder).tvRingItemName.setText(item.getName());
            // Author, then "·" and the description when it is not empty. For example, author A
            // with description B gives "A·B", and an empty description leaves just "A".
            String description = item.getAuthor();
            if (!TextUtils.isEmpty(item.getDescription())) {
                description = description + "·" + item.getDescription();
            }
            ((ViewHolder) holder).tvRingItemDesc.setText(description);
            ((ViewHolder) holder).tvRingItemCount.setText(item.getHot_count());

            String attributes = item.getAttributes();
            // A null string counts as empty. Any value but these three hides both badges.
            switch (attributes == null ? "" : attributes) {
                // Only exact strings match, so "2,1" or "1, 2" fall to default and hide both
                // badges.
                case "1":
                    ((ViewHolder) holder).ivRingItemNewImg.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).ivRingItemHotImg.setVisibility(View.GONE);
                    break;
                case "2":
                    ((ViewHolder) holder).ivRingItemNewImg.setVisibility(View.GONE);
                    ((ViewHolder) holder).ivRingItemHotImg.setVisibility(View.VISIBLE);
                    break;
                case "1,2":
                    ((ViewHolder) holder).ivRingItemNewImg.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).ivRingItemHotImg.setVisibility(View.VISIBLE);
                    break;
                default:
                    ((ViewHolder) holder).ivRingItemNewImg.setVisibility(View.GONE);
                    ((ViewHolder) holder).ivRingItemHotImg.setVisibility(View.GONE);
                    break;
            }

            // Both values are read on every bind, so a change in login state shows after the next
            // rebind. The casts need the stored values to be a boolean and an int.
            boolean userLoginState = (boolean) UserPreference.get(mContext, "user_is_login", false);
            int userPhoneType = (int) UserPreference.get(mContext, "user_phone_type", 0);
            if (userLoginState) {
                // When logged in, only the code for the user's phone type counts: type 1 checks
                // the mobile code, 2 the unicom code and 3 the telecom code. Any other type, or an
                // empty code, hides both views.
                if (userPhoneType == 1 && !TextUtils.isEmpty(item.getMobile_code())) {
                    ((ViewHolder) holder).ivRingItemCrbtImg.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tvRingItemSetting.setVisibility(View.VISIBLE);
                } else if (userPhoneType == 2 && !TextUtils.isEmpty(item.getUnicom_code())) {
                    ((ViewHolder) holder).ivRingItemCrbtImg.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tvRingItemSetting.setVisibility(View.VISIBLE);
                } else if (userPhoneType == 3 && !TextUtils.isEmpty(item.getTelecom_code())) {
                    ((ViewHolder) holder).ivRingItemCrbtImg.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tvRingItemSetting.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).ivRingItemCrbtImg.setVisibility(View.GONE);
                    ((ViewHolder) holder).tvRingItemSetting.setVisibility(View.GONE);
                }
            } else {
                // When logged out, any one non-empty code shows both the badge and the setting
                // button, and no code hides both.
                if (TextUtils.isEmpty(item.getMobile_code()) && TextUtils.isEmpty(item.getUnicom_code()) && TextUtils.isEmpty(item.getTelecom_code())) {
                    ((ViewHolder) holder).ivRingItemCrbtImg.setVisibility(View.GONE);
                    ((ViewHolder) holder).tvRingItemSetting.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).ivRingItemCrbtImg.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tvRingItemSetting.setVisibility(View.VISIBLE);
                }
            }

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same test as the bind: a tap on the current row toggles isPlay, and any
                    // other row becomes current with isPlay true.
                    if (position == MediaPlayerClient.getInstance().getClickIndex() && mParentIndex == MediaPlayerClient.getInstance().getParentIndex()) {
                        isPlay = !isPlay;
                    } else {
                        isPlay = true;
                        mClickIndex = position;
                        int parentIndex = MediaPlayerClient.getInstance().getParentIndex();
                        // The client's previous parent index is saved as its last index before
                        // being overwritten. The change listener below then receives that saved
                        // value and the new click index.
                        MediaPlayerClient.getInstance().setLastIndex(parentIndex);
                        MediaPlayerClient.getInstance().setParentIndex(mParentIndex);
                        MediaPlayerClient.getInstance().setClickIndex(mClickIndex);
                    }

                    if (mRingItemClickListener != null) {
                        mRingItemClickListener.onRingItemClick(v, item, position);
                    }
                    if (mItemChangeListener != null) {
                        mItemChangeListener.itemChanged(MediaPlayerClient.getInstance().getLastIndex(), MediaPlayerClient.getInstance().getClickIndex());
                    }

                    // Set before the refresh so that the rebind of the current row drives the
                    // player once.
                    mPlayRequested = true;
                    notifyDataSetChanged();
                }
            });

            ((ViewHolder) holder).ivRingItemPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes neither isPlay nor the current row; it only has the next bind act.
                    // The icon shows only on the current row while isPlay is true, so a tap there
                    // pauses its playing ring, resumes it if paused, or starts it otherwise.
                    mPlayRequested = true;
                    notifyDataSetChanged();
                }
            });

            ((ViewHolder) holder).tvRingItemSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewHolder) holder).tvRingItemSetting.setClickable(false);
                    if (mChildClickListener != null) {
                        mChildClickListener.onChildClickListener(((ViewHolder) holder).tvRingItemSetting, item, position);
                    }

                    // new Handler() uses the looper of the calling thread, which is the main
                    // thread for click callbacks, so the button is enabled again on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ViewHolder) holder).tvRingItemSetting.setClickable(true);
                        }
                    }, 5000);
                }
            });
        }

    }

    /**
     * Left empty: taps are reported through the ring, change and child listeners instead.
     */
    @Override
    public void setAdapterItemClickListener(AdapterItemClickListener l) {

    }

    public void setOnRingItemClickListener(RingItemClickListener listener) {
        this.mRingItemClickListener = listener;
    }

    public void setItemChangeListener(AdapterItemChangeListener listener) {
        this.mItemChangeListener = listener;
    }

    public void setChildClickListener(AdapterChildClickListener listener) {
        this.mChildClickListener = listener;
    }

    @Override
    public void setData(List data) {
        // Null data is ignored, which keeps the current rows and skips the refresh.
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


    @Override
    public int getItemCount() {
        if (mAdapterData == null) {
            return 0;
        } else {
            return mAdapterData.size();
        }
    }


    /**
     * The fields are not private because ButterKnife.bind assigns them from the binding class in
     * the same package.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llRingItemLayout)
        LinearLayout llRingItemLayout;
        @BindView(R.id.tvRingItemPosition)
        TextView tvRingItemPosition;
        @BindView(R.id.ivRingItemPlay)
        ImageView ivRingItemPlay;
        @BindView(R.id.tvRingItemName)
        TextView tvRingItemName;
        @BindView(R.id.ivRingItemCrbtImg)
        ImageView ivRingItemCrbtImg;
        @BindView(R.id.ivRingItemNewImg)
        ImageView ivRingItemNewImg;
        @BindView(R.id.ivRingItemHotImg)
        ImageView ivRingItemHotImg;
        @BindView(R.id.tvRingItemDesc)
        TextView tvRingItemDesc;
        @BindView(R.id.tvRingItemCount)
        TextView tvRingItemCount;
        @BindView(R.id.tvRingItemSetting)
        TextView tvRingItemSetting;
        @BindView(R.id.tvRingItemCollect)
        TextView tvRingItemCollect;
        @BindView(R.id.llRingItemSubbar)
        LinearLayout llRingItemSubbar;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view; every id must exist in the row layout, or
            // binding throws.
            ButterKnife.bind(this, view);
        }
    }
}
