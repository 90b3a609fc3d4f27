/*
 * A ViewPager whose swiping can be switched off. While enableFixScroll is true, which is the
 * default, onInterceptTouchEvent and onTouchEvent both return false, so pages change only through
 * code. setCurrentItem(int) always jumps without the scroll animation.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    // when true, swiping between pages is disabled
    private boolean enableFixScroll = true;

    /**
     * Passing false hands touch events back to ViewPager, so normal swiping between pages works
     * again.
     */
    public void setEnableFixScroll(boolean enableFixScroll) {
        this.enableFixScroll = enableFixScroll;
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    // switch pages without the scroll animation
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here keeps the pager from taking gestures away from child views;
        // returning false from onTouchEvent also leaves the pager's own touches unused, so no
        // swipe starts.
        if (enableFixScroll){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (enableFixScroll){
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
