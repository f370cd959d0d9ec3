/*
 * Calls the PayLib singleton the way callers do, through payInstance(), and records each listener
 * callback into holder arrays and lists. These are captured by the anonymous listeners because
 * locals must be effectively final. Argument checks are asserted before any real attempt. The
 * Alipay call is then awaited until its result arrives on the main thread, while the WeChat errors
 * come back synchronously.
 */
package com.alrevik.sy.payLib;

import android.app.Activity;
import android.os.Looper;

import com.alrevik.sy.payLib.alipay.PayResult;
import com.alrevik.sy.payLib.callback.AliPayListener;
import com.alrevik.sy.payLib.callback.WxPayListener;
import com.alrevik.sy.payLib.param.AliPayParams;
import com.alrevik.sy.payLib.param.PayParams;
import com.alrevik.sy.payLib.param.WxPayParams;
import com.eldaza.sychandroidapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * PayLib as the app's pay presenters call it: the checks on its arguments, the Alipay answer
 * (billing is not rebuilt, so it is unpaid) and the WeChat SDK finding WeChat not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class PayLibTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void startAliPayChecksItsArgumentsThenAnswersUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayParams params = new AliPayParams.Builder().orderInfo("app_id=2021000000000001&method=alipay.trade.app.pay").build();
        // Errors are collected in call order, so the list also shows which calls failed.
        final List<String> errors = new ArrayList<>();
        final PayResult[] result = new PayResult[1];
        final Thread[] thread = new Thread[1];
        AliPayListener listener = new AliPayListener() {
            @Override
            public void onResult(PayResult payResult) {
                result[0] = payResult;
                thread[0] = Thread.currentThread();
            }

            @Override
            public void onError(String errMsg) {
                errors.add(errMsg);
            }
        };

        // A null activity and null params are expected to produce the same generic message; a null
        // orderInfo gets its own message. None of the three produces a result.
        PayLib.payInstance().startAliPay(null, params, listener);
        PayLib.payInstance().startAliPay(activity, null, listener);
        PayLib.payInstance().startAliPay(activity, new AliPayParams.Builder().orderInfo(null).build(), listener);
        assertEquals(Arrays.asList("请补全参数！！！", "请补全参数！！！",
                "调用支付宝的订单参数异常 payParams orderStr must not be NULL!!!"), errors);
        assertNull(result[0]);

        PayLib.payInstance().startAliPay(activity, params, listener);
        // The result is delivered later, so the test polls until onResult has run.
        TestHost.waitFor(() -> result[0] != null);
        assertEquals("6001", result[0].getResultStatus());
        assertEquals("", result[0].getResult());
        // The callback is expected on the main looper's thread, not on a worker thread.
        assertEquals(Looper.getMainLooper().getThread(), thread[0]);
        // The successful call adds no error to the three from the checks.
        assertEquals(3, errors.size());
    }

    @Test
    public void startWxPayChecksItsArgumentsAndFindsWeChatNotInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayParams params = new WxPayParams.Builder().appId("wx5f1d2c3b4a596877").partnerId("1900000109")
                .prepayId("wx20240101000001").packageValue("Sign=WXPay").build();
        final List<String> errors = new ArrayList<>();
        final boolean[] sent = new boolean[1];
        WxPayListener listener = new WxPayListener() {
            @Override
            public void onSuccess() {
                sent[0] = true;
            }

            @Override
            public void onError(String errMsg) {
                errors.add(errMsg);
            }
        };

        // Argument failures and the missing app are all reported synchronously through onError, in
        // call order.
        PayLib.payInstance().startWxPay(null, params, listener);
        PayLib.payInstance().startWxPay(activity, null, listener);
        PayLib.payInstance().startWxPay(activity, params, listener);
        assertEquals(Arrays.asList("请补全参数！！！", "请补全参数！！！", "请先安装微信"), errors);
        // onSuccess never runs, and no activity is started for the payment.
        assertFalse(sent[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
