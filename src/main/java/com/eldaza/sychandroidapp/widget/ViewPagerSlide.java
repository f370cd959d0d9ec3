/*
 * A ViewPager whose swipe paging stays off until setSlide(true) is called. While isSlide is false,
 * both touch callbacks return false without calling the superclass. The pager then neither
 * intercepts its children's touches nor consumes its own, so pages change only from code.
 */
package com.eldaza.sychandroidapp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSlide extends ViewPager {

    /**
     * Defaults to false, so a newly created pager ignores swipes.
     */
    private boolean isSlide = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isSlide) {
            return super.onInterceptTouchEvent(event);
        }
        // Returning false leaves the gesture to the child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSlide) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
