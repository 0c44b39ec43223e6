/*
 * Advances a ViewPager one page per interval through a Runnable posted on a main-thread Handler,
 * so page changes run on the UI thread.
 */
package com.pelrovo.comman.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once started, moves to the next page every auto-scroll interval and wraps
 * from the last page back to the first.
 */
public class InfiniteViewPager extends ViewPager {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mAutoScrollTime = 5000L;
    private boolean mAutoScroll;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // With 4 pages, page 3 goes to (3 + 1) % 4 = 0. With fewer than 2 pages nothing moves,
            // but the runnable still reposts itself.
            if (getAdapter() != null && getAdapter().getCount() > 1)
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            mHandler.postDelayed(this, mAutoScrollTime);
        }
    };

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Cancelling first keeps repeated starts from queueing more than one runnable.
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.postDelayed(mScrollRunnable, mAutoScrollTime);
        mAutoScroll = true;
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mScrollRunnable);
        mAutoScroll = false;
    }

    public void setAutoScrollTime(long autoScrollTime) {
        mAutoScrollTime = autoScrollTime;
        // Restarting makes the new interval apply to the pending step too.
        if (mAutoScroll)
            startAutoScroll();
    }
}
