/*
 * Robolectric tests for PayFragment. Each test adds the fragment to a fresh FragmentActivity
 * through show(), clicks one of its buttons or calls its result method, and reads the latest toast
 * through TestHost. TestHost.reset runs after every test. The Alipay path is followed through the
 * permission request: a grant with a denial produces the refusal toast, and a full grant produces
 * the unpaid result. The WeChat path starts with permissions already granted and is checked
 * through the SDK log and the absence of a started activity.
 */
package com.alrevik.sy.payLib;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alrevik.sy.payLib.alipay.PayResult;
import com.alrevik.sy.payLib.param.AliPayParams;
import com.alrevik.sy.payLib.param.PayParams;
import com.alrevik.sy.payLib.param.WxPayParams;
import com.alrevik.sy.payLib.ui.PayFragment;
import com.eldaza.sychandroidapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PayFragment hosted as the README shows: its two buttons, the permission answer, and the toast
 * that tells a paid Alipay result from an unpaid one.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    /**
     * assertArrayEquals compares in order, so the fragment must request the permissions in exactly
     * this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * JUnit runs this even when a test fails.
     */
    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void alipayButtonAsksPermissionsThenShowsUnpaid() throws Exception {
        PayParams params = new AliPayParams.Builder().orderInfo("app_id=2021000000000001").build();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The click is expected to toast the payment method's name first and then request the
        // permissions.
        show(host, params).getView().findViewById(R.id.alipay).performClick();
        assertEquals("支付宝支付", TestHost.toast());
        PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // A single denied entry is enough for the refusal toast.
        host.onRequestPermissionsResult(request.requestCode, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝，无法支付", TestHost.toast());

        // An activity asks for one set of permissions at a time: the next answer goes to another.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        show(host, params).getView().findViewById(R.id.alipay).performClick();
        request = shadowOf(host).getLastRequestedPermission();
        host.onRequestPermissionsResult(request.requestCode, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The result arrives after the permission answer has returned, so the test polls for the
        // failure toast instead of reading it at once.
        TestHost.waitFor(() -> TestHost.toast().startsWith("支付失败"));
        // The toast follows the fixed pattern resultStatus={…};memo={…};result={…}; here the
        // status is 6001 with a user-cancel memo and an empty result.
        assertEquals("支付失败resultStatus={6001};memo={用户中途取消};result={}", TestHost.toast());
    }

    @Test
    public void wxpayButtonWithPermissionsFindsWeChatMissing() throws Exception {
        // Granting before the activity exists means the click must not request anything, as the
        // check on the last permission request below shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayFragment fragment = show(host, new WxPayParams.Builder().appId("wx5f1d2c3b4a596877")
                .partnerId("1900000109").prepayId("wx20240101000001").packageValue("Sign=WXPay").build());

        fragment.getView().findViewById(R.id.wxpay).performClick();
        assertEquals("微信支付", TestHost.toast());
        assertNull(shadowOf(host).getLastRequestedPermission());
        // The WeChat SDK sends nothing: there is no WeChat whose signature it could check.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq failed for wechat app signature check failed")));
        // No activity is started, so payment never leaves the app.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aliPayResultToastTellsPaidFromNotPaid() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayFragment fragment = show(host, new AliPayParams.Builder().orderInfo("app_id=2021000000000001").build());
        // Only test code answers 9000: the Alipay stand-in never does.
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("memo", "");
        paid.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        // Calls the result handler directly, bypassing the button and the permission request.
        fragment.onAliPayResult(new PayResult(paid));
        // A paid result uses the success prefix with the same field pattern, with the result JSON
        // inside the braces.
        assertEquals("支付成功resultStatus={9000};memo={};result={{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}}", TestHost.toast());
    }

    /** As the README shows it. */
    private static PayFragment show(FragmentActivity host, PayParams params) {
        Bundle args = new Bundle();
        args.putSerializable(PayFragment.PAY_PARAMS, params);
        PayFragment fragment = new PayFragment();
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so getView() is available as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
