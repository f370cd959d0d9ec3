/*
 * Fetches an Alipay order string for an order from the server and passes it to the payment
 * library, then sends the user to the result screen. payInfo records the calling activity, shows a
 * loading dialog, builds a request from the stored user id, the device IP and the order id, and
 * subscribes through the activity's thread and lifecycle transformers. On success the dialog
 * closes, the order string starts the payment, and the view is notified at once, before the
 * payment outcome arrives. The payment listener later opens PayResultActivity, finishes the
 * calling activity and stores the order id, while server-side failures close the dialog and pass
 * the message to the view.
 */
package com.eldaza.sychandroidapp.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.alrevik.sy.payLib.alipay.PayResult;
import com.alrevik.sy.payLib.callback.AliPayListener;
import com.alrevik.sy.payLib.param.AliPayParams;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AliPayPresenter extends BasePresenter<AliPayView> {

    /**
     * Log tag for the payment error callback; the result-status log uses its own literal tag
     * instead.
     */
    private String TAG = "AliPayPresenter";

    /**
     * Kept as a field so the success, complete and bad-server callbacks can each dismiss it; every
     * payInfo call replaces it with a new instance.
     */
    LoadingProgressDialog dialog;

    public AliPayPresenter(AliPayView aliPayView) {
        super(aliPayView);
    }

    /**
     * The activity must be a BaseActivity, or this cast throws ClassCastException; its setThread
     * and bindToLifecycle transformers shape the request below.
     */
    public void payInfo(final String orderId, Activity activity) {
        mActivity = (BaseActivity) activity;

        dialog = LoadingProgressDialog.getInstance().create(activity);
        dialog.message("正在获取支付数据...");
        dialog.show();

        Map<String, String> map = new HashMap<>();
        // A missing user id comes back as the empty string, which passes the null check and is
        // sent as it is.
        String userid = (String) SharedPrefUtils.getParam("userid", "");
        if (userid == null) {
            Toast.makeText(mContext, "未获取到UserId", Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("userid", userid);
        map.put("deviceIp", AppInfoUtil.getIPAddress(activity));
        map.put("orderId", orderId);
        // The request passes through the activity's thread and lifecycle transformers before this
        // observer receives any callback.
        observerAPI.unAlipay(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<AliPayBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BasicResponse<AliPayBean> result) {
                        dialog.dismiss();

                        // Only the order string from the response is handed to the payment
                        // library.
                        AliPayParams aliPayParams = new AliPayParams.Builder()
                                .orderInfo(result.data.getOrderStr())
                                .build();

                        PayLib.payInstance().startAliPay(mActivity, aliPayParams, new AliPayListener() {

                                    @Override
                                    public void onResult(PayResult payResult) {
                                        // The result screen gets payResult 1 for status 9000 and 0
                                        // for any other status, plus the order id so it can offer
                                        // a retry or the order details.
                                        Intent intent =new Intent(mActivity, PayResultActivity.class);
                                        Log.e("TAG","+payResult.getResultStatus()"+payResult.getResultStatus());
                                        // 判断resultStatus 为9000则代表支付成功
                                        if (TextUtils.equals("9000", payResult.getResultStatus())) {
                                            intent.putExtra("payResult",1);
                                            intent.putExtra("payOrderId",orderId);
                                        }else{

                                            intent.putExtra("payResult",0);
                                            intent.putExtra("payOrderId",orderId);
                                        }

                                        // Finishing the calling activity means back navigation
                                        // from the result screen skips the pay selection screen.
                                        mActivity.startActivity(intent);
                                        mActivity.finish();

                                        // The order id is saved under pay_order_id after every
                                        // result, success or failure.
                                        SharedPrefUtils.setParam("pay_order_id", orderId);
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        // Library errors are only logged, so no result screen
                                        // opens on this path.
                                        Log.i(TAG, "onError" + msg);
                                    }
                                });

                        // Runs right after the payment is started, not after its outcome.
                        mPresentView.onPayResult(result.data);
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the dialog again after onSuccess has already closed it on the
                        // success path.
                        dialog.dismiss();
                    }

                    @Override
                    public void onBadServer(BasicResponse<AliPayBean> msg) {
                        // Closes the dialog and gives the server message to the view before the
                        // default bad-server handling runs.
                        dialog.dismiss();
                        mPresentView.showErrorView(msg.msg);
                        super.onBadServer(msg);
                    }
                });
    }
}
