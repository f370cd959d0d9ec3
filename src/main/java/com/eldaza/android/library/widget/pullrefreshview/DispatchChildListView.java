/*
 * Lets a ListView hand a horizontal drag to a registered child that can slide, instead of taking
 * the gesture for vertical scrolling. ACTION_DOWN records the raw touch point and clears the
 * flags. On a move whose horizontal travel from that point is more than the slop, each registered
 * child that is a View is checked for containing the point and for accepting the direction. If a
 * child accepts, this and every later move return false until ACTION_UP or a new ACTION_DOWN. In
 * every other case the decision is left to ListView.
 */
package com.eldaza.android.library.widget.pullrefreshview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;

public class DispatchChildListView extends ListView {
    protected float lastX;
    protected float mainPointerLastEventX;
    protected float mainPointerLastEventY;

    /**
     * Keyed by each child's hashCode, so registering the same object twice keeps a single entry.
     */
    protected HashMap<Integer,ChildSlideable> childSlideableHashmaHashMap =new HashMap<Integer,ChildSlideable>();
    protected boolean isIntercept = false;
    /**
     * Becomes true only in the move branch when a child accepts, and resets on DOWN and UP.
     */
    protected boolean hasDispatchToChild = false;
    // 触发滑动事件的最短距离
    protected int mXTouchSlop =5;
    protected int mYTouchSlop =5;
    protected long startTime =0;

    public DispatchChildListView(Context context) {
        super(context);
    }

    public DispatchChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchChildListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * isSlideable receives LEFT_SLIDE or RIGHT_SLIDE and decides whether the child takes the drag.
     */
    public interface ChildSlideable{
        static final int LEFT_SLIDE=0;
        static final int RIGHT_SLIDE=1;

        /**
         * here will pass in the slide direction
         * @param direction @see LEFT_SLIDE @see RIGHT_SLIDE
         * @return true if the view can be slide
         */
        public boolean isSlideable(int direction);
    }


    /**
     * 水平滑动且触点位于可滑动的子view内时不拦截，交由子view处理，
     * 否则按默认方式处理。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getRawX();
        final float y = ev.getRawY();

        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isIntercept) {
                    return true;
                }
                break;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                startTime = System.currentTimeMillis();
                isIntercept = false;
                hasDispatchToChild = false;
                // Moves do not update these values, so dx below always measures from the
                // finger-down point.
                mainPointerLastEventX = x;
                mainPointerLastEventY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Example: DOWN at raw x 200 and MOVE at 192 give dx -8, past the slop of 5, so
                // children are asked about RIGHT_SLIDE.
                float dx = x - mainPointerLastEventX;

                if (hasDispatchToChild){
                    return false;
                }
                if(!hasDispatchToChild&&Math.abs(dx)>mXTouchSlop){
                    if (childSlideableHashmaHashMap!=null){
                        for(ChildSlideable slideable : childSlideableHashmaHashMap.values() ){
                            if (!(slideable instanceof View))
                                continue;
                            View childView = (View)slideable;
                            Rect childRect = new Rect();
                            childView.getGlobalVisibleRect(childRect);
                            // The sign of dx picks the direction: positive maps to LEFT_SLIDE and
                            // negative to RIGHT_SLIDE.
                            int slideDirection=dx>0?ChildSlideable.LEFT_SLIDE:ChildSlideable.RIGHT_SLIDE;
                            // if the touch event located in the childView
                            // and the child view can slide
                            if(childRect.contains((int)ev.getRawX(), (int)ev.getRawY())
                                    && slideable.isSlideable(slideDirection) ){
                                // Stops the scan at the first accepting child, and makes the early
                                // return above answer later moves.
                                hasDispatchToChild=true;
                                // let the child view handle the event
                                return false;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 如果Listview处理up事件，就把拦截方向设为false
                isIntercept =false;
                hasDispatchToChild=false;
                break;
            }
        }
        // ListView decides for DOWN, UP and any move that no child has claimed.
        return super.onInterceptTouchEvent(ev);
    }

    public void registerChildSlideable(ChildSlideable child){
        if (childSlideableHashmaHashMap==null)
        {
            childSlideableHashmaHashMap = new HashMap<Integer,ChildSlideable>();
        }
        // Replaces any child already stored under the same hashCode.
        childSlideableHashmaHashMap.put(child.hashCode(), child);
    }
    public void unregisterChildSlideable(ChildSlideable child){
        if (childSlideableHashmaHashMap!=null){
            // Removes by hashCode, so an unregistered child is ignored.
            childSlideableHashmaHashMap.remove(child.hashCode());
        }
    }
}
