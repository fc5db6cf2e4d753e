/*
 * Shows one image URL at a time through Glide, in a full-size, center-cropped ImageView, and
 * cycles through the list. setData replaces the list, shows the first image and schedules mNext.
 * mNext moves mPosition on, modulo the list size, and reposts itself every INTERVAL ms. Detaching
 * from the window cancels the cycle, and a tap reports mPosition to the listener.
 */
package com.draveno.alrtsad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一次显示一张，每隔 INTERVAL 毫秒自动切到下一张，点击时回调当前图片的位置
 */
public class BannerView extends FrameLayout {

    private static final long INTERVAL = 3000;

    public interface OnBannerItemClickListener {
        void onClick(int position);
    }

    private final ImageView mImageView;
    private final List<String> mImageUrls = new ArrayList<>();
    private int mPosition;
    private OnBannerItemClickListener mListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // The position wraps around: with 3 URLs, position 2 goes to (2+1)%3 = 0. The list
            // cannot be empty here, because mNext is posted only after a non-empty setData and is
            // removed on every reset.
            show((mPosition + 1) % mImageUrls.size());
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the empty list, where mPosition points at no image.
                if (mListener != null && !mImageUrls.isEmpty()) {
                    mListener.onClick(mPosition);
                }
            }
        });
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<String> imageUrls) {
        // Cancels the pending advance first, so repeated setData calls never run two cycles at
        // once.
        removeCallbacks(mNext);
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        if (!mImageUrls.isEmpty()) {
            show(0);
            postDelayed(mNext, INTERVAL);
        }
    }

    private void show(int position) {
        mPosition = position;
        Glide.with(getContext()).load(mImageUrls.get(position)).into(mImageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
