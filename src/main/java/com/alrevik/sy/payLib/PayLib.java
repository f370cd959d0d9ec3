/*
 * Starts an Alipay or WeChat payment from an Activity and reports the outcome through a listener.
 * Callers get the single shared instance from payInstance and pass a PayParams of the matching
 * subtype. The Alipay path runs the blocking SDK call on a new thread and hands the parsed result
 * back to the main thread through mHandler. The WeChat path builds a PayReq from WxPayParams plus
 * the static PayParams.APP_ID and sends it synchronously. Missing inputs end early with onError
 * and never reach either SDK.
 */
package com.alrevik.sy.payLib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.alrevik.sy.payLib.alipay.PayResult;
import com.alrevik.sy.payLib.callback.AliPayListener;
import com.alrevik.sy.payLib.callback.WxPayListener;
import com.alrevik.sy.payLib.param.AliPayParams;
import com.alrevik.sy.payLib.param.PayParams;
import com.alrevik.sy.payLib.param.WxPayParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 第三方支付
 *
 */
public class PayLib {
    private static final String TAG = "PayLib";
    private static PayLib mPayLib;

    /**
     * Bound to the main looper so Alipay results posted from the worker thread reach the listener
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private PayLib() {
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each creating one.
     */
    public static PayLib payInstance() {
        if (mPayLib == null) {
            synchronized (PayLib.class) {
                if (mPayLib == null) {
                    mPayLib = new PayLib();
                }
            }
        }
        return mPayLib;
    }

    /**
     * 调起支付宝支付
     *
     * @param activity  调用支付的当前窗体
     * @param params    支付宝支付签名参数
     * @param listener  结果回调
     */
    public void startAliPay(final Activity activity, PayParams params, final AliPayListener listener) {
        if (activity == null || params == null) {
            if (listener != null)
                listener.onError("请补全参数！！！");
            return;
        }
        // params must be an AliPayParams; this cast sits outside the try, so another subtype
        // throws to the caller rather than reaching onError.
        final AliPayParams aliPayParams = (AliPayParams) params;
        // Only null is rejected here; an empty order string, which is the builder default, is
        // passed on to the SDK.
        if (aliPayParams.getOrderInfo() == null) {
            if (listener != null)
                listener.onError("调用支付宝的订单参数异常 payParams orderStr must not be NULL!!!");
            return;
        }

        // The catch covers only building and starting the thread; the payment call itself runs
        // later on that thread.
        try {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the Alipay flow returns, which is why this runs on its
                    // own thread.
                    Map<String, String> result = alipay.payV2(aliPayParams.getOrderInfo(), true);
                    final PayResult payResult = new PayResult(result);
                    Log.i(TAG, payResult.toString());
                    if (listener != null)
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(payResult);
                            }
                        });
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError(e.getMessage());
        }
    }

    /**
     * 启动微信支付
     *
     * @param activity  调用支付的当前窗体
     * @param params    微信支付签名参数
     * @param listener  结果回调
     */
    public void startWxPay(Activity activity, PayParams params, WxPayListener listener) {
        if (activity == null || params == null) {
            if (listener != null)
                listener.onError("请补全参数！！！");
            return;
        }
        WxPayParams wxParams = (WxPayParams) params;
        try {
            // The app id comes from the static PayParams.APP_ID, which WxPayParams.Builder.build
            // sets, so a WxPayParams must be built before this call.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, PayParams.APP_ID);
            final String appId = PayParams.APP_ID;
            msgApi.registerApp(appId);

            // Checked after registration; when WeChat is absent the request is never sent and only
            // onError fires.
            if (!msgApi.isWXAppInstalled()) {
                Log.e(TAG, "请先安装微信");
                if (listener != null)
                    listener.onError("请先安装微信");
                return;
            }

            PayReq request = new PayReq();
            request.appId = appId;

            request.partnerId = wxParams.partnerId;
            request.prepayId = wxParams.prepayId;
            request.nonceStr = wxParams.nonceStr;
            request.timeStamp = wxParams.timeStamp;
            request.packageValue = wxParams.packageValue;
            request.sign = wxParams.sign;
            request.extData = wxParams.extData;

            msgApi.sendReq(request);

            // onSuccess means the request was handed to WeChat, not that payment completed; the
            // payment outcome is not reported through this listener.
            if (listener != null)
                listener.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError(e.getMessage());
        }
    }

}
