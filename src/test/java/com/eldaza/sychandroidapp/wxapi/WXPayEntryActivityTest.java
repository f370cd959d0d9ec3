/*
 * Builds the intent WeChat would start after a payment by sending a PayResp through the SDK's
 * MMessageActV2.send. It takes that intent back from Robolectric's record of started activities
 * and starts WXPayEntryActivity with it. The tests compare the visible screen texts for a
 * cancelled and a successful payment, then click each button and check which screen starts next.
 * TestHost supplies the server, the text dump and the next-activity check, and is reset after each
 * test. Constants.payOrderId is static state, so it is set before any payment screen is built.
 */
package com.eldaza.sychandroidapp.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.order.OrderDetailActivity;
import com.eldaza.sychandroidapp.module.pay.SelectPayActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat's answer to a payment, delivered to WXPayEntryActivity the way WeChat sends it through
 * the SDK's channel: the result screen and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private static final String ORDER_ID = "20240101000001";

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void failedPayShowsRetryAndOrderAndClosesPayChoice() throws Exception {
        TestHost.server();
        // SelectPayActivity keeps the order before it hands the request to WeChat.
        Constants.payOrderId = ORDER_ID;
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), SelectPayActivity.class).putExtra("orderId", ORDER_ID);
        // The payment choice screen is opened first so the test can see the result screen close
        // it.
        SelectPayActivity selectPay = Robolectric.buildActivity(SelectPayActivity.class, choose).setup().get();

        Intent fromWeChat = fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        // A failed result finishes the SelectPayActivity still open behind it.
        assertTrue(selectPay.isFinishing());
        assertEquals("支付失败 | 查看订单 | 重新支付 | ", TestHost.texts(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.btn_pay_result_pay).performClick();
        // Retry opens a new SelectPayActivity carrying the same orderId and finishes the result
        // screen.
        assertStarted(activity, SelectPayActivity.class);

        // Idling the main looper runs work the first result screen posted, before the same intent
        // builds a second one to test the other button.
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        activity.findViewById(R.id.btn_pay_result_order_info).performClick();
        assertStarted(activity, OrderDetailActivity.class);
    }

    @Test
    public void successfulPayOffersOrderAndHome() throws Exception {
        TestHost.server();
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK)).setup().get();
        assertEquals("查看订单 | 返回首页 | ", TestHost.texts(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.btn_pay_result_home).performClick();
        // Home only has to lead to MainActivity; no orderId is checked on this path.
        TestHost.next(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    /** The intent WeChat starts with a PayResp, sent through the SDK's own channel. */
    private static Intent fromWeChat(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx" + ORDER_ID;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx5f1d2c3b4a596877";
        args.bundle = bundle;
        // send returns false when it cannot start the target. The assert makes sure an intent was
        // recorded before it is taken back as the one WeChat would deliver.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Every button on the failure screen is expected to pass the order id on and to finish the
     * result screen.
     */
    private static void assertStarted(WXPayEntryActivity from, Class<? extends Activity> screen) {
        Intent next = TestHost.next(from, screen);
        assertEquals(ORDER_ID, next.getStringExtra("orderId"));
        assertTrue(from.isFinishing());
    }
}
