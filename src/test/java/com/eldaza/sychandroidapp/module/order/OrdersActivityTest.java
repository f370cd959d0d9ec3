/*
 * Drives OrdersActivity under Robolectric with orders booked on the server through BookedUser.
 * open() builds the activity and lets the main looper run 200 ms so the refresh it schedules on
 * resume has happened. The tests then wait on the adapter's item count and the SmartRefreshLayout
 * state. pull() fakes finger drags to trigger a refresh or a load-more, and TestHost.reset after
 * each test clears the login and server state.
 */
package com.eldaza.sychandroidapp.module.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.order.entity.OrdersResult;
import com.eldaza.sychandroidapp.module.pay.SelectPayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order list as the "mine" tab opens it: rows from the server, pull to refresh and load more,
 * the empty row, a row's buttons and the way to an order's details.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersActivityTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void listsOrdersRefreshesLoadsMoreAndOpensDetail() throws Exception {
        TestHost.logIn();
        BookedUser.book();
        OrdersActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // One booked order gives one row. The state must also be back to None so the first load
        // has finished.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1 && refresh.getState() == RefreshState.None);
        String row = TestHost.texts(list);
        assertTrue(row, row.contains("王小明 | (卡号:0001000125) | 待支付 | 心血管内科-心内科普通门诊"));
        assertTrue(row, row.contains("前完成支付 | 去支付 | 取消订单"));

        // Pulled up, the list has nothing more to load and turns load more off.
        pull(refresh, 400, 50);
        assertEquals(RefreshState.None, refresh.getState());
        assertFalse(refresh.autoLoadMore());

        // The second order is booked after the first load, so it appears only after the pull down.
        // A drag from 50 to 400 moves downward and puts the layout in Refreshing.
        String second = BookedUser.book();
        pull(refresh, 50, 400);
        assertEquals(RefreshState.Refreshing, refresh.getState());
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 2 && refresh.getState() == RefreshState.None);

        // Reading the window's texts comes before the row is clicked.
        TestHost.texts(activity.getWindow().getDecorView());
        list.getChildAt(0).performClick();
        Intent detail = TestHost.next(activity, OrderDetailActivity.class);
        // The first row opens the order booked second, so the newer order is listed first.
        assertEquals(second, detail.getStringExtra("orderId"));
    }

    @Test
    public void noOrdersShowsEmptyRow() throws Exception {
        TestHost.logIn();
        OrdersActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // With no orders the adapter still reports one item, the empty-state row.
        assertEquals("目前暂无挂号单记录 | ", TestHost.texts(list));
    }

    @Test
    public void aPayableOrderWithAnotherTimeFormatShowsNoDeadline() throws Exception {
        TestHost.logIn();
        OrdersActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A hand-made order with payEnable 1 and a slash-style time is fed straight into
        // onGetOrders. The row shows the raw time next to the pay button without the deadline
        // text.
        OrdersResult order = new OrdersResult();
        order.payEnable = 1;
        order.orderTime = "2024/1/5 16:20";
        activity.onGetOrders(Collections.singletonList(order));
        String row = TestHost.texts(list);
        assertTrue(row, row.contains("2024/1/5 16:20 | 去支付"));
    }

    @Test
    public void rowPaysOrCancelsItsOrder() throws Exception {
        TestHost.logIn();
        String orderId = BookedUser.book();
        OrdersActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        TestHost.texts(list);
        // The row view is taken once and used for both of its buttons.
        View row = list.getChildAt(0);

        row.findViewById(R.id.btn_order).performClick();
        Intent pay = TestHost.next(activity, SelectPayActivity.class);
        assertEquals(orderId, pay.getStringExtra("orderId"));
        assertEquals("25.00", Constants.orderAmount);

        // Idling between the two taps lets work posted by the pay tap finish first.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.btn_order_unlock).performClick();
        assertTrue(TestHost.dialogTexts().contains("确定要取消心血管内科 心内科普通门诊 的订单吗？"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> "订单取消成功".equals(TestHost.toast()));
        assertEquals(3, BookedUser.order(orderId).get("regStatus").getAsInt());
        // The list refreshes itself on the cancel event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestHost.waitFor(() -> TestHost.texts(list).contains("已取消"));
        assertFalse(TestHost.texts(list).contains("去支付"));
    }

    private static OrdersActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersActivity.class);
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class, intent).setup().get();
        // Reading the window's texts runs before the 200 ms idle.
        TestHost.texts(activity.getWindow().getDecorView());
        // onResume refreshes after 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private static void pull(View layout, float fromY, float toY) {
        long start = SystemClock.uptimeMillis();
        // Four points: down at fromY, a move to the midpoint, a move to toY and an up there. For
        // example, 50 to 400 gives 50, 225, 400, 400, a downward drag, while 400 to 50 drags
        // upward.
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Each event is 10 ms after the last, at x 100, and is recycled once dispatched.
            MotionEvent event = MotionEvent.obtain(start, start + 10 * i, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
