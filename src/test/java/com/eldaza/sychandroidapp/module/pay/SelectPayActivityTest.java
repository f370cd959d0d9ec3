/*
 * Tests choosing a payment method for a freshly booked order, and the pay-result screen, under
 * Robolectric. open logs in a new user and books an order through BookedUser. It then sets
 * Constants.orderAmount to 25.00 and starts SelectPayActivity with that order id. The first two
 * tests pick a way to pay; the app fetches pay parameters, which end either in a PayResultActivity
 * intent or in a logged error. Both tests then confirm through BookedUser.order that the order is
 * still unpaid. assertStarted checks the screen started next, an optional string extra, and that
 * the source screen is finishing.
 */
package com.eldaza.sychandroidapp.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alrevik.sy.payLib.param.PayParams;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.order.BookedUser;
import com.eldaza.sychandroidapp.module.order.OrderDetailActivity;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying an order as its details open the choice: each way asks the server for the order's pay
 * parameters and hands them to PayLib. Billing is not rebuilt, so no order is ever paid.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPayActivityTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void aliPayAnswersUnpaidAndResultLeadsBack() throws Exception {
        SelectPayActivity activity = open();
        String orderId = activity.getIntent().getStringExtra("orderId");
        // Visible texts are joined with " | "; the price comes first, then the two methods and the
        // pay button, and startsWith lets any later text pass.
        assertTrue(TestHost.texts(activity.getWindow().getDecorView()).startsWith("25.00 | 微信支付 | 支付宝支付 | 去支付"));

        // The ali row is selected before the pay button; without this choice the screen pays
        // through WeChat, as the second test shows.
        activity.findViewById(R.id.ali_lin).performClick();
        activity.findViewById(R.id.btn_go_pay).performClick();
        // The progress dialog must already be up when the click returns, before the pay data has
        // arrived.
        assertTrue(TestHost.dialogTexts().contains("正在获取支付数据..."));
        TestHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = TestHost.next(activity, PayResultActivity.class);
        // A payResult of 0 is the unpaid outcome, which the result screen shows as 支付失败 with retry
        // and order buttons.
        assertEquals(0, result.getIntExtra("payResult", -1));
        assertEquals(orderId, result.getStringExtra("payOrderId"));
        // The paying order's id is also kept in shared preferences under pay_order_id.
        assertEquals(orderId, SharedPrefUtils.getParam("pay_order_id", ""));
        assertTrue(activity.isFinishing());
        JsonObject order = BookedUser.order(orderId);
        // regStatus 1 with 未支付 shows that the order was never paid.
        assertEquals(1, order.get("regStatus").getAsInt());
        assertEquals("未支付", order.get("payStatusDescri").getAsString());

        PayResultActivity failed = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("支付失败 | 查看订单 | 重新支付 | ", TestHost.texts(failed.getWindow().getDecorView()));
        // Retrying starts SelectPayActivity for the same order, and the result screen finishes.
        failed.findViewById(R.id.btn_pay_result_pay).performClick();
        assertStarted(failed, SelectPayActivity.class, "orderId", orderId);

        // Idling the main looper lets the finished screen settle before a second result screen is
        // built from the same intent.
        shadowOf(Looper.getMainLooper()).idle();
        failed = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        failed.findViewById(R.id.btn_pay_result_order_info).performClick();
        assertStarted(failed, OrderDetailActivity.class, "orderId", orderId);
    }

    @Test
    public void weChatPayFindsWeChatNotInstalled() throws Exception {
        SelectPayActivity activity = open();
        String orderId = activity.getIntent().getStringExtra("orderId");

        activity.findViewById(R.id.btn_go_pay).performClick();
        // The presenter reports the missing app through its onError log line, so the test polls
        // ShadowLog for that exact message.
        TestHost.waitFor(() -> ShadowLog.getLogsForTag("WeiXinPayPresenter").stream()
                .anyMatch(log -> log.msg.equals("onError请先安装微信")));
        // The order id and PayParams.APP_ID are set before the error, which shows that the
        // parameters were fetched and handed over.
        assertEquals(orderId, Constants.payOrderId);
        assertEquals("wx5f1d2c3b4a596877", PayParams.APP_ID);
        // After the error nothing is started, the screen stays open, and the order keeps regStatus
        // 1.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(1, BookedUser.order(orderId).get("regStatus").getAsInt());
    }

    @Test
    public void paidResultOffersOrderAndHome() throws Exception {
        // Only the server is set up here; no user logs in for this test.
        TestHost.server();
        // The intent AliPayPresenter makes when Alipay answers 9000.
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        // payResult 1 is the paid outcome, which shows only the order and home buttons and no
        // failure title.
        paid.putExtra("payResult", 1);
        paid.putExtra("payOrderId", "20240101000001");
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, paid).setup().get();
        assertEquals("查看订单 | 返回首页 | ", TestHost.texts(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.btn_pay_result_home).performClick();
        // A null extra skips the extra check, because the home screen is started without an order
        // id.
        assertStarted(activity, MainActivity.class, null, null);
    }

    /** A fresh user's new order, paid as its details' pay button starts paying. */
    private static SelectPayActivity open() throws Exception {
        TestHost.logIn();
        String orderId = BookedUser.book();
        // The amount is set before the screen opens, and the first test expects 25.00 as the first
        // visible text.
        Constants.orderAmount = "25.00";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPayActivity.class);
        intent.putExtra("orderId", orderId);
        return Robolectric.buildActivity(SelectPayActivity.class, intent).setup().get();
    }

    /**
     * Each call requires the source screen to be finishing, whatever screen it started.
     */
    private static void assertStarted(Activity from, Class<? extends Activity> screen, String extra, String value) {
        Intent next = TestHost.next(from, screen);
        if (extra != null) {
            assertEquals(value, next.getStringExtra(extra));
        }
        assertTrue(from.isFinishing());
    }
}
