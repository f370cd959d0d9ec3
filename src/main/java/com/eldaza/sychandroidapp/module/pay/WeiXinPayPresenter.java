/*
 * Fetches WeChat Pay order parameters for an order and launches the payment through the payment
 * library. payInfo records the activity, shows a loading dialog, builds a request from the user
 * id, device IP and order id, and subscribes through the activity's transformers. On success the
 * dialog closes, the seven response fields go into WxPayParams, the payment starts, and the view
 * gets the data at once. The payment listener only logs and, on success, saves the order id;
 * unlike the Alipay presenter, this one opens no result screen.
 */
package com.eldaza.sychandroidapp.module.pay;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.utils.AppInfoUtil;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;
import com.alrevik.sy.payLib.PayLib;
import com.alrevik.sy.payLib.callback.WxPayListener;
import com.alrevik.sy.payLib.param.WxPayParams;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WeiXinPayPresenter extends BasePresenter<WeiXinPayView> {
    private String TAG = "WeiXinPayPresenter";

    LoadingProgressDialog dialog;

    public WeiXinPayPresenter(WeiXinPayView weiXinPayView) {
        super(weiXinPayView);
    }

    /**
     * The activity must be a BaseActivity, or this cast throws ClassCastException.
     */
    public void payInfo(final String orderId, Activity activity) {
        mActivity = (BaseActivity) activity;

        dialog = LoadingProgressDialog.getInstance().create(activity);
        dialog.message("正在获取支付数据...");
        dialog.show();

        Map<String, String> map = new HashMap<>();
        // A missing user id defaults to the empty string, which passes the null check below.
        String userid = (String) SharedPrefUtils.getParam("userid", "");
        if (userid == null) {
            Toast.makeText(mContext, "未获取到UserId", Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("userid", userid);
        map.put("deviceIp", AppInfoUtil.getIPAddress(activity));
        map.put("orderId", orderId);
        observerAPI.unipay(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<WeiXinPayBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BasicResponse<WeiXinPayBean> result) {
                        dialog.dismiss();

                        // The response's packageStr is passed to the builder as packageValue, and
                        // the other fields keep their names.
                        WxPayParams wxParams = new WxPayParams.Builder()
                                .appId(result.data.appId)
                                .partnerId(result.data.partnerId)
                                .prepayId(result.data.prepayId)
                                .nonceStr(result.data.nonceStr)
                                .timeStamp(result.data.timeStamp)
                                .packageValue(result.data.packageStr)
                                .sign(result.data.sign)
                                .build();

                        PayLib.payInstance().startWxPay(mActivity, wxParams, new WxPayListener() {
                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "onSuccess");
                                // Logs the name of the thread this callback runs on.
                                Log.i(TAG, Thread.currentThread().getName());

                                // The order id is saved only on success here, while the Alipay
                                // path saves it after any result.
                                SharedPrefUtils.setParam("pay_order_id", orderId);
                            }

                            @Override
                            public void onError(String msg) {
                                // Payment errors are only logged.
                                Log.i(TAG, "onError" + msg);
                            }
                        });
                        // Runs right after the payment is started, before its outcome is known.
                        mPresentView.onPayResult(result.data);
                    }

                    @Override
                    public void onComplete() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onBadServer(BasicResponse<WeiXinPayBean> msg) {
                        // Closes the dialog and gives the server message to the view, then the
                        // default bad-server handling runs.
                        dialog.dismiss();
                        mPresentView.showErrorView(msg.msg);
                        super.onBadServer(msg);
                    }
                });
    }
}
