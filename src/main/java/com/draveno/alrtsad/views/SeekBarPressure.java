package com.draveno.alrtsad.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draveno.alrtsad.R;

import java.math.BigDecimal;

/**
 *         SeekBar with two thumbs,they change together dynamically if you touch their range.
 *         Thumb shows its pressed state while it is touched.
 *         Could get their absolutely progress and value.
 */
public class SeekBarPressure extends View {
    private static final String TAG = "SeekBarPressure";

    private static final int[] STATE_NORMAL = {};
    /**
     * The pressed state also carries window_focused so that a selector whose pressed item needs
     * focus still matches.
     */
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed,
            android.R.attr.state_window_focused};
    private OnSeekBarChangeListener mBarChangeListener;
    private Drawable mThumbLow;
    private Drawable mThumbHigh;
    private int mThumbHeight = 0;
    private int mThumbWidth = 0;

    private double mOffsetLow = 0;
    private double mOffsetHigh = 0;
    private int mScollBarWidth = 0;
    private int mScollBarHeight = 0;
    private int mDistance = 0;
    private int mThumbMarginTop = 0;
    private int mFlag = 0;
    private int mVirtualMax;
    private int mVirtualLow;
    private int mVirtualHigh;

    private double mProgressLow;
    private double mProgressHigh;

    private static final int CLICK_INVALID = 0;
    private static final int CLICK_ON_LOW = 1;
    private static final int CLICK_ON_HIGH = 2;
    private static final int CLICK_IN_LOW_AREA = 3;
    private static final int CLICK_IN_HIGH_AREA = 4;
    private static final int CLICK_OUT_AREA = 5;

    private double defaultScreenLow = 30;
    private double defaultScreenHigh = 60;

    /**
     *  <p> The interface for a listener to receive updates about changes to the
     *     properties of the SeekBarPressure.
     *     Notifies clients when the progress level has been changed.
     *     @see SeekBarPressure
     *     </p>
     */
    public interface OnSeekBarChangeListener {
        /**
         * Called when the progress level has changed.
         *
         * @param SeekBarPressure The SeekBarPressure whose progress has changed
         * @param min       The current low value that ranges between 0 and VirtualMax,
         *                  which could be set by user
         * @param max       The current high value that ranges between 0 and VirtualMax,
         *                  which could be set by user
         * @param minValue  The current low progress between 0 and 100
         * @param maxValue  The current high progress between 0 and 100
         */
        void onProgressChanged(SeekBarPressure SeekBarPressure, int min, int max, double minValue, double maxValue);

        /**
         * Notification that the user has started a touch gesture.
         *
         * @param SeekBarPressure The SeekBarPressure in which the touch gesture began
         * @param min       The current low value that ranges between 0 and VirtualMax,
         *                  which could be set by user
         * @param max       The current high value that ranges between 0 and VirtualMax,
         *                  which could be set by user
         */
        void onStartTrackingTouch(SeekBarPressure SeekBarPressure, int min, int max);

        /**
         * Notification that the user has finished a touch gesture.
         *
         * @param SeekBarPressure The SeekBarPressure in which the touch gesture began
         * @param min       The current low value that ranges between 0 and VirtualMax,
         *                  which could be set by user
         * @param max       The current high value that ranges between 0 and VirtualMax,
         *                  which could be set by user
         */
        void onStopTrackingTouch(SeekBarPressure SeekBarPressure, int min, int max);
    }

    public SeekBarPressure(Context context) {
        this(context, null);

    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both thumbs use the same drawable resource, and the thumb's intrinsic size sets the hit box,
     * the drawn bounds and the measured height of the view.
     */
    public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resource = getResources();
        mThumbLow = resource.getDrawable(R.mipmap.seekbarpressure_thumb);
        mThumbHigh = resource.getDrawable(R.mipmap.seekbarpressure_thumb);
        mThumbLow.setState(STATE_NORMAL);
        mThumbHigh.setState(STATE_NORMAL);

        mThumbWidth = mThumbLow.getIntrinsicWidth();
        mThumbHeight = mThumbLow.getIntrinsicHeight();

    }

    /**
     * Indicate the width and height of this view
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        measureHeight(heightMeasureSpec);
        mScollBarWidth = width;
        // mThumbWidth / 2 is integer division, so an odd width of 41 gives a half width of 20.
        mOffsetHigh = width - mThumbWidth / 2;
        mOffsetLow = mThumbWidth / 2;
        // mDistance is the travel of a thumb's centre, so a centre lies between mThumbWidth / 2
        // and mDistance + mThumbWidth / 2. With width 500 and thumb 40, the travel is 460; the
        // default 30 gives a low centre of 138 + 20 = 158, and 60 gives a high centre of 296.
        mDistance = width - mThumbWidth;
        // Offsets are rebuilt from the stored percentages on every measure, so a value set before
        // layout, when mDistance is still 0, takes effect here.
        mOffsetLow = formatDouble(defaultScreenLow / 100D * mDistance) + mThumbWidth / 2;
        mOffsetHigh = formatDouble(defaultScreenHigh / 100D * mDistance) + mThumbWidth / 2;
        // The height comes from the thumb, not from measureHeight, whose result is not used.
        setMeasuredDimension(width, mThumbHeight + mThumbMarginTop);
    }

    private int measureWidth(int measureSpec) {
        int width = 100;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        width = specSize;
        return width;
    }

    private int measureHeight(int measureSpec) {
        int height = 100;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
            height = 100;
        } else if (specMode == MeasureSpec.EXACTLY) {
            height = specSize;
        }
        mScollBarHeight = height;
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mThumbLow.setBounds((int) (mOffsetLow - mThumbWidth / 2), mThumbMarginTop, (int) (mOffsetLow + mThumbWidth / 2), mThumbMarginTop + mThumbHeight);
        mThumbLow.draw(canvas);
        mThumbHigh.setBounds((int) (mOffsetHigh - mThumbWidth / 2), mThumbMarginTop, (int) (mOffsetHigh + mThumbWidth / 2), mThumbMarginTop + mThumbHeight);
        mThumbHigh.draw(canvas);
        // Progress is worked back from the offsets, so 158 gives (158 - 20) * 100 / 460 = 30.0.
        mProgressLow = formatDouble((mOffsetLow - mThumbWidth / 2) * 100 / mDistance);
        mProgressHigh = formatDouble((mOffsetHigh - mThumbWidth / 2) * 100 / mDistance);
        // The listener fires on every redraw, including ones not caused by a touch.
        fireOnProgressChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Start tracking fires on every down, even one that lands outside the thumbs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fireOnStartTrackingTouch();
            // The flag chosen on down is kept for the moves that follow. Only CLICK_ON_LOW and
            // CLICK_ON_HIGH drag, so a tap in an area jumps the thumb once and does not follow the
            // finger.
            mFlag = getAreaFlag(event);
            if (mFlag == CLICK_INVALID || mFlag == CLICK_OUT_AREA) {
                // Returning true still claims the gesture, so later MOVE and UP events reach this
                // view.
                return true;
            }
            if (mFlag == CLICK_ON_LOW) {
                mThumbLow.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_ON_HIGH) {
                mThumbHigh.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_IN_LOW_AREA) {
                mThumbLow.setState(STATE_PRESSED);

                if (event.getX() < 0 || event.getX() <= mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() > mScollBarWidth - mThumbWidth / 2) {
                    mOffsetLow = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetLow = formatDouble(event.getX());
                }
            } else if (mFlag == CLICK_IN_HIGH_AREA) {
                mThumbHigh.setState(STATE_PRESSED);
                if (event.getX() >= mScollBarWidth - mThumbWidth / 2) {
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                }
            }
            refresh();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mFlag == CLICK_ON_LOW) {
                if (event.getX() < 0 || event.getX() <= mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() >= mScollBarWidth - mThumbWidth / 2) {
                    // Dragging low to the right end carries high with it, so low never passes
                    // high.
                    mOffsetLow = mDistance + mThumbWidth / 2;
                    mOffsetHigh = mOffsetLow;
                } else {
                    mOffsetLow = formatDouble(event.getX());
                    // When low reaches or passes high, high is pushed to low, capped at the right
                    // end.
                    if (mOffsetHigh - mOffsetLow <= 0) {
                        mOffsetHigh = mOffsetLow <= mDistance + mThumbWidth / 2 ? mOffsetLow : mDistance + mThumbWidth / 2;
                    }
                }
            } else if (mFlag == CLICK_ON_HIGH) {
                // Dragging high past the left end carries low with it, so high never falls below
                // low.
                if (event.getX() < (mThumbWidth / 2)) {
                    mOffsetHigh = mThumbWidth / 2;
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() > mScollBarWidth - mThumbWidth / 2) {
                    mOffsetHigh = mDistance + mThumbWidth / 2;

                } else {
                    mOffsetHigh = formatDouble(event.getX());
                    if (mOffsetHigh - mOffsetLow <= 0) {
                        mOffsetLow = mOffsetHigh >= mThumbWidth / 2 ? mOffsetHigh : mThumbWidth / 2;
                    }
                }
            }
            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A gesture a parent takes over ends with a cancel instead of an up.

            mThumbLow.setState(STATE_NORMAL);
            mThumbHigh.setState(STATE_NORMAL);
            fireOnStopTrackingTouch();

        }
        // Every event is consumed, so parents do not see touches on this bar.
        return true;
    }

    /**
     * Returns one of the CLICK_* constants. The checks run in order, so where the thumbs overlap
     * the low thumb wins.
     */
    public int getAreaFlag(MotionEvent event) {

        int top = mThumbMarginTop;
        int bottom = mThumbMarginTop + mThumbHeight;
        if (event.getY() >= top && event.getY() <= bottom) {
            if (event.getX() >= (mOffsetLow - mThumbWidth / 2)
                    && event.getX() <= (mOffsetLow + mThumbWidth / 2)) {
                return CLICK_ON_LOW;
            }
        }

        if (event.getY() >= top && event.getY() <= bottom) {
            if (event.getX() >= (mOffsetHigh - mThumbWidth / 2)
                    && event.getX() <= (mOffsetHigh + mThumbWidth / 2)) {
                return CLICK_ON_HIGH;
            }
        }

        if (event.getY() >= top && event.getY() <= bottom) {
            // The space between the thumbs is split at the midpoint of the two centres: taps up to
            // it move low, and taps past it move high.
            if (((event.getX() >= 0) && (event.getX() < (mOffsetLow - mThumbWidth / 2)))
                    || ((event.getX() > (mOffsetLow + mThumbWidth / 2)) && (event.getX() <= ((mOffsetHigh + mOffsetLow) / 2)))) {
                return CLICK_IN_LOW_AREA;
            }
        }

        if (event.getY() >= top && event.getY() <= bottom) {
            if (((event.getX() > ((mOffsetHigh + mOffsetLow) / 2)) && (event.getX() < (mOffsetHigh - mThumbWidth / 2)))
                    || ((event.getX() > (mOffsetHigh + mThumbWidth / 2)) && (event.getX() <= mScollBarWidth))) {
                return CLICK_IN_HIGH_AREA;
            }
        }

        // A tap inside the band that matches no region, such as one exactly on a thumb edge next
        // to the midpoint, is reported as invalid. A tap outside the band is reported as out of
        // area.
        if (((event.getX() >= 0) && (event.getX() <= mScollBarWidth))
                && ((event.getY() >= top) && (event.getY() <= bottom))) {
            return CLICK_INVALID;
        }

        return CLICK_OUT_AREA;

    }

    private void refresh() {
        invalidate();
    }

    /**
     * @param max the maximum virtual value
     */
    public void setMax(int max) {
        mVirtualMax = max;
    }

    /**
     * @param progressLeft the low progress between 0 and 100
     */
    public void setProgressLeft(double progressLeft) {
        // The value stored here, not the dragged position, is what getProgressLeft returns.
        defaultScreenLow = progressLeft;
        mOffsetLow = formatDouble(progressLeft / 100D * mDistance) + mThumbWidth / 2;
        refresh();
    }

    /**
     * @param progressRight the high progress between 0 and 100
     */
    public void setProgressRight(double progressRight) {
        defaultScreenHigh = progressRight;
        mOffsetHigh = formatDouble(progressRight / 100D * mDistance) + mThumbWidth / 2;
        refresh();
    }

    public double getProgressLeft() {
        return defaultScreenLow;
    }

    public double getProgressRight() {
        return defaultScreenHigh;
    }

    /**
     * The value comes from the progress of the last draw, so it lags any offset change that has
     * not been redrawn yet.
     */
    public int getVirtualLow() {
        convertVirtual();
        return mVirtualLow;
    }

    public int getVirtualHigh() {
        convertVirtual();
        return mVirtualHigh;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mBarChangeListener = listener;
    }

    /**
     * Rounds half up to four decimals, so 138.00004 becomes 138.0. The BigDecimal is built from
     * the exact binary value of the double.
     */
    private double formatDouble(double num) {
        BigDecimal bd = new BigDecimal(num);
        bd = bd.setScale(4, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    private void convertVirtual() {
        // With no positive max set, the virtual values keep their last result, which starts at 0.
        if (mVirtualMax > 0) {
            // The cast truncates, so a max of 1000 and progress 33.33 give 333.
            mVirtualLow = (int) (mVirtualMax * (mProgressLow / 100D));
            mVirtualHigh = (int) (mVirtualMax * (mProgressHigh / 100D));
        }
    }

    private void fireOnStartTrackingTouch() {
        if (mBarChangeListener != null) {
            convertVirtual();
            mBarChangeListener.onStartTrackingTouch(this, mVirtualLow, mVirtualHigh);
        }
    }

    private void fireOnProgressChanged() {
        if (mBarChangeListener != null) {
            convertVirtual();
            mBarChangeListener.onProgressChanged(this, mVirtualLow, mVirtualHigh, mProgressLow, mProgressHigh);
        }
    }

    private void fireOnStopTrackingTouch() {
        if (mBarChangeListener != null) {
            convertVirtual();
            mBarChangeListener.onStopTrackingTouch(this, mVirtualLow, mVirtualHigh);
        }
    }
}
