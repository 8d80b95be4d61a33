package com.teldavo.navigation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * CITTabViewPager  is a ViewPager for the tabs whose swiping can be enabled or disabled
 */
public class CITTabViewPager extends ViewPager {

    public CITTabViewPager(Context context) {
        super(context);
    }

    public CITTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Store the swipeable or not
     */
    private boolean swipeEnable;

    /**
     * Check the swipe tabs enable or not
     *
     * @param ev
     * @return
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When swipe is disabled, the pager neither intercepts nor consumes touches, so children
        // and the parent receive them.
        return swipeEnable && super.onInterceptTouchEvent(ev);
    }

    /**
     * Check the tab layout touchable or not
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This only blocks touch paging; setCurrentItem still changes pages programmatically.
        return swipeEnable && super.onTouchEvent(event);
    }

    /**
     * Returns true if the swipe is enabled
     *
     * @return
     */
    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    /**
     * Set the swipeEnable
     *
     * @param swipeEnable
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }


}
