/*
 * Checks that DispatchChildListView and DispatchChildGridView let a registered child keep a drag
 * it can handle. Rows puts one SlideRow at position 0 of 20 rows. The SlideRow answers isSlideable
 * from a flag and records the direction it was asked about and the last touch action it got. drag
 * sends down, move and up through the activity. If the container leaves the move to the child, the
 * row's last action before up is ACTION_MOVE; if the container takes the gesture over, the row
 * gets ACTION_CANCEL. The tests register the row only after the main looper has laid the views
 * out.
 */
package com.eldaza.android.library.widget.pullrefreshview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldaza.sychandroidapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DispatchChildViewTest {

    /** A row that scrolls sideways by itself, such as a banner. */
    static class SlideRow extends View implements DispatchChildListView.ChildSlideable, DispatchChildGridView.ChildSlideable {
        /**
         * Set by the test to choose what isSlideable answers.
         */
        boolean slideable;
        /**
         * -1 in either field means nothing has happened yet.
         */
        int askedDirection = -1;
        int lastAction = -1;

        SlideRow(Context context) {
            super(context);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        }

        @Override
        public boolean isSlideable(int direction) {
            askedDirection = direction;
            return slideable;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            lastAction = event.getActionMasked();
            // Returning true consumes ACTION_DOWN, which Android requires for the row to receive
            // the rest of the gesture.
            return true;
        }
    }

    static class Rows extends BaseAdapter {
        final SlideRow first;

        Rows(SlideRow first) {
            this.first = first;
        }

        @Override
        public int getCount() {
            // 20 rows of 200 px give 4000 px of content, so the container has room to scroll.
            return 20;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                // Row 0 is always the same SlideRow instance, so the registered view is the one
                // the drag hits.
                return first;
            }
            TextView row = new TextView(parent.getContext());
            row.setText("第" + position + "行");
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            return row;
        }
    }

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    /** Drags diagonally on the row (right and down) and returns the last action the row received. */
    private static int drag(Activity activity, SlideRow row) {
        Rect rect = new Rect();
        // getGlobalVisibleRect gives the row's window position, so events dispatched through the
        // activity at its center land on the row.
        row.getGlobalVisibleRect(rect);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        // The move goes 40 px right and 30 px down. The sideways part is the larger one, and the
        // vertical part is enough for a container that keeps the gesture to start scrolling.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, rect.centerX() + 40, rect.centerY() + 30, 0));
        // Read before ACTION_UP, so the result is what the row got for the move itself: the move,
        // or the cancel sent when the container intercepted.
        int last = row.lastAction;
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, rect.centerX() + 40, rect.centerY() + 30, 0));
        return last;
    }

    @Test
    public void listHandsASidewaysDragToASlideableChild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideRow row = new SlideRow(activity);
        DispatchChildListView list = new DispatchChildListView(activity);
        list.setAdapter(new Rows(row));
        activity.setContentView(list);
        // Running the main looper completes layout, so row 0 is attached and on screen before
        // registering and dragging.
        shadowOf(Looper.getMainLooper()).idle();
        list.registerChildSlideable(row);

        row.slideable = true;
        assertEquals(MotionEvent.ACTION_MOVE, drag(activity, row));
        // For this rightward drag the container asked the row about LEFT_SLIDE.
        assertEquals(DispatchChildListView.ChildSlideable.LEFT_SLIDE, row.askedDirection);

        // A child that cannot slide leaves the drag to the list, which scrolls.
        row.slideable = false;
        assertEquals(MotionEvent.ACTION_CANCEL, drag(activity, row));
    }

    @Test
    public void gridHandsASidewaysDragToASlideableChild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideRow row = new SlideRow(activity);
        DispatchChildGridView grid = new DispatchChildGridView(activity);
        // With one column the grid lays rows out like the list, so row 0 spans the width and the
        // same drag applies.
        grid.setNumColumns(1);
        grid.setAdapter(new Rows(row));
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        grid.registerChildSlideable(row);

        row.slideable = true;
        assertEquals(MotionEvent.ACTION_MOVE, drag(activity, row));
        row.slideable = false;
        assertEquals(MotionEvent.ACTION_CANCEL, drag(activity, row));

        // Once unregistered, the row's answer no longer counts: even with the flag true, the grid
        // takes the drag and the row gets a cancel.
        grid.unregisterChildSlideable(row);
        row.slideable = true;
        assertEquals(MotionEvent.ACTION_CANCEL, drag(activity, row));
    }
}
