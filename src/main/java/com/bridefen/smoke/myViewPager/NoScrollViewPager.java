/*
 * A ViewPager whose touch handling hangs on one flag. While scroll is false, both touch hooks
 * return false, so no drag is ever tracked and the gesture is left to other views. setScroll(true)
 * restores the ViewPager's own touch handling.
 */
package com.bridefen.smoke.myViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Swiping works only while scroll is true. With the default false, only setCurrentItem changes
 * the page.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean scroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //scroll 为 false 时不处理触摸事件，禁止滑动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from onInterceptTouchEvent keeps events with the child pages, and
        // returning false from onTouchEvent declines the gesture.
        if (!scroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * These three overrides only call the superclass, so they do not check the flag.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }
}
