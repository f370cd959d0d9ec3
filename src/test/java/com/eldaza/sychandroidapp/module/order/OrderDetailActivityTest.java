/*
 * Drives OrderDetailActivity under Robolectric for an order booked through BookedUser, then reads
 * the server's record back with BookedUser.order to check each cancel. open() waits until both the
 * order id and the detail text are on screen, because every test acts on those views. button()
 * reaches the newest AlertDialog's buttons. TestHost.reset after each test clears the login and
 * server state.
 */
package com.eldaza.sychandroidapp.module.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.pay.SelectPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's details as a row of the order list opens them: what the server holds, cancelling
 * after the confirm dialog, and the way to paying.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void showsOrderAndPayOpensSelectPay() throws Exception {
        OrderDetailActivity activity = open();
        String orderId = activity.getIntent().getStringExtra("orderId");
        String shown = TestHost.texts(activity.getWindow().getDecorView());
        // Texts are joined with " | " in view order, so these checks pin the layout order as well
        // as the values, and each failure prints the whole screen.
        assertTrue(shown, shown.contains("待支付 | ¥25.00 | 王小明 | 0001000125"));
        assertTrue(shown, shown.contains("上午 08:00-09:00 | 心血管内科 | 心内科普通门诊 | " + orderId));
        assertTrue(shown, shown.contains("未支付"));
        // The deadline is matched by a pattern because it depends on when the order was made.
        assertTrue(shown, Pattern.compile("请在\\d\\d:\\d\\d:\\d\\d前完成支付").matcher(shown).find());
        assertTrue(shown, shown.contains("请于就诊当日提前30分钟到达诊区签到。"));
        // Cancel and pay must be the last visible texts on the screen.
        assertTrue(shown, shown.endsWith("取消订单 | 去支付 | "));

        activity.findViewById(R.id.btn_pay).performClick();
        Intent pay = TestHost.next(activity, SelectPayActivity.class);
        assertEquals(orderId, pay.getStringExtra("orderId"));
        assertEquals("25.00", Constants.orderAmount);
        // Paying also stores the amount in the static Constants.orderAmount, and the detail screen
        // finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelPendingOrderAfterConfirm() throws Exception {
        OrderDetailActivity activity = open();
        String orderId = activity.getIntent().getStringExtra("orderId");

        activity.findViewById(R.id.btn_cancel).performClick();
        assertEquals("取消订单提示 | 确定要取消心血管内科 心内科普通门诊 的订单吗？ | 不取消 | 确认取消 | ", TestHost.dialogTexts());
        // The negative button only closes the dialog: after idling, the server still holds
        // regStatus 1.
        button(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, BookedUser.order(orderId).get("regStatus").getAsInt());

        activity.findViewById(R.id.btn_cancel).performClick();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> "已取消".equals(TestHost.text(activity, R.id.tv_regStatusDescri)));
        assertEquals("订单已取消", TestHost.toast());
        // After a confirmed cancel the server holds regStatus 3, and both buttons are hidden.
        assertEquals(3, BookedUser.order(orderId).get("regStatus").getAsInt());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void cancelAppointmentAfterConfirmAndServerRefusal() throws Exception {
        OrderDetailActivity activity = open();
        String orderId = activity.getIntent().getStringExtra("orderId");

        // The server enables 取消预约 for none of its orders (cancelEnable 0), so the hidden
        // button is clicked directly; its dialog and call are the app's own.
        activity.findViewById(R.id.btn_cancel_order).performClick();
        // Only the start of the dialog text is checked here, unlike the exact check in the
        // order-cancel test.
        assertTrue(TestHost.dialogTexts().startsWith("取消预约提示 | 确定要取消心血管内科 心内科普通门诊 的预约吗？"));
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> "已取消".equals(TestHost.text(activity, R.id.tv_regStatusDescri)));
        assertEquals("预约已取消", TestHost.toast());
        assertEquals(3, BookedUser.order(orderId).get("regStatus").getAsInt());

        // A second cancel is refused by the server, and the screen says why.
        activity.findViewById(R.id.btn_cancel_order).performClick();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's refusal reaches the user as this toast, and the test ends once it appears.
        TestHost.waitFor(() -> "订单已取消".equals(TestHost.toast()));
    }

    /** A fresh user's new order, its details opened as a row of the order list opens them. */
    private static OrderDetailActivity open() throws Exception {
        TestHost.logIn();
        String orderId = BookedUser.book();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The wait needs both the matching order id and non-empty detail text before any test
        // acts.
        TestHost.waitFor(() -> orderId.equals(TestHost.text(activity, R.id.tv_orderId)) && TestHost.text(activity, R.id.order_detail_tv).length() > 0);
        return activity;
    }

    private static View button(int which) {
        // Casts the newest dialog to AlertDialog; if the latest dialog is another kind, the cast
        // throws ClassCastException.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
    }
}
