/*
 * Starts a payment through either the Alipay SDK or the WeChat open SDK, using the activity
 * supplied by the attached view. onCreate must run with a view attached first, because every entry
 * point returns silently while mActivity is null. startPay picks the channel. The Alipay path
 * blocks on a new worker thread and posts the parsed result back to the main thread for the view.
 * The WeChat path only sends a request and reports nothing to the view.
 */
package com.alrevik.sy.payLib.ui.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alrevik.sy.payLib.alipay.PayResult;
import com.alrevik.sy.payLib.common.constant.PayChannel;
import com.alrevik.sy.payLib.param.AliPayParams;
import com.alrevik.sy.payLib.param.PayParams;
import com.alrevik.sy.payLib.param.WxPayParams;
import com.alrevik.sy.payLib.ui.view.IPayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayPresenterImpl extends APayPresenter{

    private Activity mActivity;
    private Handler mHandler;
    /**
     * 构造函数
     */
    public PayPresenterImpl(){
        // Bound to the main looper so that results posted from the Alipay worker thread always
        // reach the view on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 在 View 层 onCreate 回调中调用
     * @param bundle        状态数据
     */
    @Override
    public void onCreate(Bundle bundle) {
        // If no view is attached yet, mActivity stays null and every later payment call does
        // nothing.
        if(null!=mView)mActivity = mView.getActivity();
    }

    /**
     * 唤起支付
     * @param payType       支付类型（1 支付宝，2 微信）
     * @param params        支付所需参数
     */
    @Override
    public void startPay(int payType, PayParams params) {
        // Without an activity there is nothing to show a toast on, so the call ends silently.
        if(null == mActivity)return;

        switch (payType) {
            case PayChannel.ALIPAY:
                startAliPay(params);
                break;
            case PayChannel.WXPAY:
                startWxPay(params);
                break;
            // Any payType other than the two channel constants only shows a toast, and no callback
            // reaches the view.
            default:
                Toast.makeText(mActivity, "请选择正确的支付方式", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 唤起支付宝
     * @param params      传入的是订单参数
     */
    @Override
    public void startAliPay(PayParams params) {
        if(null == mActivity)return;

        if(null == params){
            Toast.makeText(mActivity,  "参数异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // The Alipay channel expects AliPayParams here, and any other PayParams subclass throws
        // ClassCastException.
        final AliPayParams aliPayParams = (AliPayParams) params;
        if(null == aliPayParams.getOrderInfo()){
            Toast.makeText(mActivity, "调用支付宝的订单参数异常", Toast.LENGTH_SHORT).show();
            return;
        }

        //支付宝异步任务
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                //调用支付接口，获取支付结果
                Map<String,String> result = alipay.payV2(aliPayParams.getOrderInfo(),true);
                // payV2 blocks until the Alipay flow ends, which is why it runs on a separate
                // thread; its raw result map is wrapped for the view.
                PayResult payResult = new PayResult(result);
                Log.i("支付宝调起结果：",payResult.toString());
                // If the view is gone when payment returns, the result is only logged.
                if(null!=mView) {
                    //回到主线程通知 View
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mView.onAliPayResult(payResult);
                        }
                    });
                }
            }
        };
        //启动支付宝线程
        new Thread(payRunnable).start();
    }

    /**
     * 唤起微信支付
     * @param params        传入的是订单参数
     */
    @Override
    public void startWxPay(PayParams params) {
        if(null == mActivity)return;

        if(null == params){
            Toast.makeText(mActivity,  "参数异常", Toast.LENGTH_SHORT).show();
            return;
        }

        WxPayParams wxPayParams = (WxPayParams) params;
        if(null == wxPayParams)return;

        // The same APP_ID constant registers the API and fills the request's appId.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, WxPayParams.APP_ID);

        PayReq request = new PayReq();
        request.appId = WxPayParams.APP_ID;
        request.partnerId = wxPayParams.partnerId;
        request.prepayId= wxPayParams.prepayId;
        request.nonceStr= wxPayParams.nonceStr;
        request.timeStamp= wxPayParams.timeStamp;
        request.packageValue = wxPayParams.packageValue;
        request.sign= wxPayParams.sign;
        request.extData= wxPayParams.extData;
        // No result from this request is delivered through IPayView by this class.
        msgApi.sendReq(request);
    }
}
