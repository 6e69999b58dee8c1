package com.yy.mobile.ui.mobilelive.clipviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Gallery-style ViewPager: its parent does not clip the side pages and forwards its touches here; a tap on a
 * side page selects that page.
 */
public class ClipViewPager extends ViewPager {
    private float mDownX;

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen X, so touches forwarded from the parent measure the same as this pager's
            // own.
            mDownX = ev.getRawX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && getAdapter() != null && getWidth() > 0
                && Math.abs(ev.getRawX() - mDownX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // A tap: it moved less than the touch slop, and the pager has an adapter and a width.
            int[] location = new int[2];
            getLocationOnScreen(location);
            // Example: width 600, margin 20 and scrollX 620. A tap 100 px right of the pager gives
            // floor(720 / 620) = 1. A tap 50 px left of it gives 0.
            int page = (int) Math.floor((ev.getRawX() - location[0] + getScrollX()) / (getWidth() + getPageMargin()));
            if (page >= 0 && page < getAdapter().getCount() && page != getCurrentItem()) {
                setCurrentItem(page);
                ev.setAction(MotionEvent.ACTION_CANCEL); // the tap selected the page: it is no click on it
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
