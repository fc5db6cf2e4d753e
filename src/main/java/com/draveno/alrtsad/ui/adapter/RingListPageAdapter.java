/*
 * Shows a numbered list of rings and turns row clicks into playback on the shared
 * MediaPlayerClient. A row click updates isPlay, writes the click index to the player, sets
 * mPlayRequested and calls notifyDataSetChanged. The later bind of the row whose position equals
 * the player's click index then starts, pauses or resumes playback and clears the flag. Every
 * other row shows its number instead of the play icon. Whether the ring badge and setting button
 * appear depends on the login flag and phone type, which are read from UserPreference on each
 * bind.
 */
package com.draveno.alrtsad.ui.adapter;

import android.content.Context;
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
 * Ring list whose row binding also drives the shared MediaPlayerClient. The rebind that follows a
 * click starts, pauses or resumes playback, so notifyDataSetChanged is what turns a click into a
 * player action.
 */
public class RingListPageAdapter extends BaseRecyclerViewAdapter {

    /**
     * Changes only when a click lands on a row other than the player's current click index. It is
     * written to the player on every row click. It starts at -1, which matches no position.
     */
    private int mClickIndex = -1;
    /**
     * Whether the active row is expanded (play icon and subbar) or collapsed. Clicking the same
     * row again toggles it, and a click on a new row sets it true. It also decides whether a
     * paused ring is resumed.
     */
    private boolean isPlay = false;
    /**
     * Set by a click, so the rebind that follows acts on the player once. Any other rebind, by
     * scrolling or new data, leaves the player as it is.
     */
    private boolean mPlayRequested = false;
    /**
     * Held as passed to the constructor, not copied. setData clears and refills this same list
     * object.
     */
    private List<RingItem> mAdapterData;

    private RingItemClickListener mRingItemClickListener;
    private AdapterItemChangeListener mItemChangeListener;
    private AdapterChildClickListener mChildClickListener;

    public RingListPageAdapter(Context context) {
        this(context, null);
    }

    /**
     * Raw List: bind reads each element as a RingItem, so a list of any other element type throws
     * ClassCastException in onBindViewHolder.
     */
    public RingListPageAdapter(Context mContext, List mAdapterData) {
        this.mContext = mContext;
        this.mAdapterData = mAdapterData;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row layout params from the parent,
        // and RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ring_recycler_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the contents are replaced
     * and every row is rebound; the player is left as it is.
     */
    @Override
    public void setData(List data) {
        if(data != null) {
            // data may be the kept list itself, which clear() would empty
            data = new ArrayList<>(data);
            if(mAdapterData != null) {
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
        // Data is null after the one-argument constructor until setData gets a list, and that
        // counts as zero rows.
        if(this.mAdapterData == null) return 0;

        return mAdapterData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(mAdapterData != null) {
            final RingItem ringItem = mAdapterData.get(position);
            final String id = ringItem.getId();
            // Both values are read on every bind, so a change to them shows up on the next rebind
            // without new data.
            boolean isLogin = (boolean)UserPreference.get(mContext, "user_is_login", false);
            int phoneType = (int)UserPreference.get(mContext, "user_phone_type", 0);

            // When logged in, the badge and setting button show only if the code matching the
            // stored phone type (1, 2 or 3) is non-empty. For example, phoneType 2 with only a
            // mobile code hides both, and any other phoneType hides both.
            if(isLogin) {
                if(phoneType == 1 && !TextUtils.isEmpty(ringItem.getMobile_code())) {
                    ((ViewHolder)holder).ivRingItemCrbtImg.setVisibility(View.VISIBLE);
                    ((ViewHolder)holder).tvRingItemSetting.setVisibility(View.VISIBLE);

                } else if(phoneType == 2 && !TextUtils.isEmpty(ringItem.getUnicom_code())) {
                    ((ViewHolder)holder).ivRingItemCrbtImg.setVisibility(View.VISIBLE);
                    ((ViewHolder)holder).tvRingItemSetting.setVisibility(View.VISIBLE);
                } else if(phoneType == 3 && !TextUtils.isEmpty(ringItem.getTelecom_code())){
                    ((ViewHolder)holder).ivRingItemCrbtImg.setVisibility(View.VISIBLE);
                    ((ViewHolder)holder).tvRingItemSetting.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder)holder).ivRingItemCrbtImg.setVisibility(View.GONE);
                    ((ViewHolder)holder).tvRingItemSetting.setVisibility(View.GONE);
                }
            } else {
                // When logged out, both show if any one of the three codes is non-empty.
                if(TextUtils.isEmpty(ringItem.getMobile_code()) && TextUtils.isEmpty(ringItem.getUnicom_code())
                        && TextUtils.isEmpty(ringItem.getTelecom_code())) {
                    ((ViewHolder) holder).ivRingItemCrbtImg.setVisibility(View.GONE);
                    ((ViewHolder) holder).tvRingItemSetting.setVisibility(View.GONE);

                } else {
                    ((ViewHolder)holder).tvRingItemSetting.setVisibility(View.VISIBLE);
                    ((ViewHolder)holder).ivRingItemCrbtImg.setVisibility(View.VISIBLE);
                }
            }

            // The active row is chosen by the player's click index, not by mClickIndex.
            // getInstance returns the same client each time, so an index set elsewhere also marks
            // a row here.
            if(position == MediaPlayerClient.getInstance().getClickIndex()) {
                if(isPlay) {
                    // The subbar shows only if at least one of these three views is visible.
                    // tvRingItemCollect is never changed here, so its visibility comes from the
                    // layout.
                    if(((ViewHolder)holder).ivRingItemCrbtImg.getVisibility() == View.VISIBLE || ((ViewHolder)holder).tvRingItemSetting.getVisibility() == View.VISIBLE|| ((ViewHolder)holder).tvRingItemCollect.getVisibility() == View.VISIBLE ) {
                        ((ViewHolder) holder).llRingItemSubbar.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder)holder).llRingItemSubbar.setVisibility(View.GONE);
                    }

                    ((ViewHolder)holder).tvRingItemPosition.setVisibility(View.GONE);
                    ((ViewHolder)holder).ivRingItemPlay.setVisibility(View.VISIBLE);

                } else {
                    ((ViewHolder)holder).llRingItemSubbar.setVisibility(View.GONE);
                    ((ViewHolder)holder).tvRingItemPosition.setVisibility(View.VISIBLE);
                    ((ViewHolder)holder).ivRingItemPlay.setVisibility(View.GONE);
                }

                // Only after a click: in any state other than playing, the pause icon is shown and
                // playback is requested for this row.
                if(!mPlayRequested) {
                    ((ViewHolder)holder).ivRingItemPlay.setImageResource(MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PLAYING
                            ? R.mipmap.icon_play_pause_normal : R.mipmap.icon_play_start_normal);
                } else if(MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.IDLE
                        || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PREPARING
                        || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PREPARED
                        || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PAUSED
                        || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.STOPPED
                        || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.COMPLETED){
                    ((ViewHolder)holder).ivRingItemPlay.setImageResource(R.mipmap.icon_play_pause_normal);

                    // Only a paused or stopped player holding this same ring id can be resumed.
                    // Any other listed state, or a different id, records this row's id and plays
                    // its play_url from the start; later binds compare ids against the recorded
                    // one.
                    if((MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PAUSED
                            || MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.STOPPED)
                            && id.equalsIgnoreCase(MediaPlayerClient.getInstance().getPlayRingId())) {
                        // A collapsing click (isPlay false) leaves the paused ring paused,
                        // although the icon was already set above.
                        if(isPlay) {
                            MediaPlayerClient.getInstance().resume();
                        }

                    }else {
                        MediaPlayerClient.getInstance().setPlayRingId(id);
                        MediaPlayerClient.getInstance().play(new IMediaPlayer.MediaResource(ringItem.getPlay_url()));
                    }
                } else if(MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PLAYING) {

                    // If the same ring is already playing, the rebind after a click pauses it. The
                    // play icon's click handler relies on this, since all it does is ask for that
                    // rebind.
                    if(id.equalsIgnoreCase(MediaPlayerClient.getInstance().getPlayRingId())) {
                        ((ViewHolder)holder).ivRingItemPlay.setImageResource(R.mipmap.icon_play_start_normal);
                        // The play icon's click relies on this branch to pause. That click only
                        // sets the flag, and this rebind does the pausing.
                        MediaPlayerClient.getInstance().pause();

                    } else {
                        ((ViewHolder)holder).ivRingItemPlay.setImageResource(R.mipmap.icon_play_pause_normal);
                        // The id is recorded before play so that the next click on this row
                        // matches it and pauses rather than restarting.
                        MediaPlayerClient.getInstance().setPlayRingId(id);
                        MediaPlayerClient.getInstance().play(new IMediaPlayer.MediaResource(ringItem.getPlay_url()));

                    }

                } else {
                    ((ViewHolder)holder).ivRingItemPlay.setImageResource(R.mipmap.icon_play_start_normal);
                    // Any player state not listed above ends here: the start icon is shown and
                    // pause is called.
                    MediaPlayerClient.getInstance().pause();

                }
                // Cleared only when the active row is bound. If that row is off screen and not
                // rebound, the flag stays set until the row is bound again.
                mPlayRequested = false;

            } else {
                ((ViewHolder)holder).llRingItemSubbar.setVisibility(View.GONE);
                ((ViewHolder)holder).tvRingItemPosition.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).ivRingItemPlay.setVisibility(View.GONE);
            }

            ((ViewHolder)holder).tvRingItemPosition.setText(position + 1 + "");
            ((ViewHolder)holder).tvRingItemName.setText(ringItem.getName());
            // Author, then a middle dot and the description if the description is non-empty. For
            // example, author A with description B gives A·B, and an empty description gives just
            // A.
            String descriptions = ringItem.getAuthor();
            if(!TextUtils.isEmpty(ringItem.getDescription())) {
                descriptions +=  "·" + ringItem.getDescription();
            }

            ((ViewHolder)holder).tvRingItemDesc.setText(descriptions);
            ((ViewHolder)holder).tvRingItemCount.setText(ringItem.getHot_count());

            // 1: 最新 2: 最热
            switch (ringItem.getAttributes() == null ? "" : ringItem.getAttributes()) {
                // Only these exact strings match. "2,1", null or any other value hides both
                // badges.
                case "1":
                    ((ViewHolder)holder).ivRingItemNewImg.setVisibility(View.VISIBLE);
                    ((ViewHolder)holder).ivRingItemHotImg.setVisibility(View.GONE);
                    break;

                case "2":
                    ((ViewHolder)holder).ivRingItemNewImg.setVisibility(View.GONE);
                    ((ViewHolder)holder).ivRingItemHotImg.setVisibility(View.VISIBLE);
                    break;

                case "1,2":
                    ((ViewHolder)holder).ivRingItemNewImg.setVisibility(View.VISIBLE);
                    ((ViewHolder)holder).ivRingItemHotImg.setVisibility(View.VISIBLE);
                    break;

                default:
                    ((ViewHolder)holder).ivRingItemNewImg.setVisibility(View.GONE);
                    ((ViewHolder)holder).ivRingItemHotImg.setVisibility(View.GONE);
                    break;
            }


            ((ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                // Listeners are set again on each bind and capture this bind's position and
                // ringItem, so a recycled holder always acts on the row it currently shows.
                @Override
                public void onClick(View v) {
                    // 当点击为上次点击编号一致时, 给定当前状态为上次状态取反
                    if(position == MediaPlayerClient.getInstance().getClickIndex()) {
                        isPlay = !isPlay;
                    } else {
                        // A click on a different row opens that row expanded and makes it the new
                        // click index.
                        isPlay = true;
                        mClickIndex = position;
                    }

                    if(mRingItemClickListener != null) {
                        mRingItemClickListener.onRingItemClick(v, ringItem, position);
                    }

                    // This call comes before setClickIndex, so the listener receives the player's
                    // parent index and the previously clicked index, not the new one.
                    if(mItemChangeListener != null) {
                        mItemChangeListener.itemChanged(MediaPlayerClient.getInstance().getParentIndex(),
                                MediaPlayerClient.getInstance().getClickIndex());
                    }

                    // The index and the flag are both set before notifyDataSetChanged, so the
                    // rebind that follows finds the new active row and acts on the player.
                    MediaPlayerClient.getInstance().setClickIndex(mClickIndex);
                    mPlayRequested = true;
                    notifyDataSetChanged();
                }
            });

            ((ViewHolder)holder).ivRingItemPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPlay and the click index are left unchanged. The icon is visible only on
                    // the active row, so the rebind acts on that same row.
                    mPlayRequested = true;
                    notifyDataSetChanged();
                }
            });

            ((ViewHolder)holder).tvRingItemSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the setting view itself, not the row, together with the ring and its
                    // position.
                    if(mChildClickListener != null) {
                        mChildClickListener.onChildClickListener(((ViewHolder)holder).tvRingItemSetting, ringItem, position);
                    }
                }
            });
        }
    }

    public void setOnRingItemClickListener(RingItemClickListener itemClickListener) {
        this.mRingItemClickListener = itemClickListener;
    }

    public void setItemChangeListener(AdapterItemChangeListener itemChangeListener) {
        this.mItemChangeListener = itemChangeListener;
    }

    public void setChildClickListener(AdapterChildClickListener childClickListener) {
        this.mChildClickListener = childClickListener;
    }

    /**
     * Generic item clicks are ignored. Row clicks reach callers through setOnRingItemClickListener
     * instead.
     */
    @Override
    public void setAdapterItemClickListener(AdapterItemClickListener itemClickListener) {

    }


    /**
     * Holds one row's views. ButterKnife.bind fills every field from the row layout when the
     * holder is created.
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
