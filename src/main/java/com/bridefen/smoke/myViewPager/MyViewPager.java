package com.bridefen.smoke.myViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Swiping between pages works only while noScroll is false. setCurrentItem still changes the page
 * from code whatever the flag says.
 */
public class MyViewPager extends ViewPager {
    /**
     * Defaults to true, so a new pager ignores swipes until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //noScroll 为 true 时不处理触摸事件，禁止滑动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Returning false leaves every touch to the child page views.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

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

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
