/*
 * Drives the order list screen and starts a payment-info request for an order. orders sends the
 * user id, visitingDate and regStatus to observerAPI.orders and routes the returned list to either
 * the empty view or onGetOrders, then calls loadFinish. payInfo reads the saved user id, adds the
 * device IP and order number, and calls observerAPI.unipay, showing and hiding a loading message
 * around the subscription. Both chains pass through the activity's setThread and bindToLifecycle
 * transformers before subscribing.
 */
package com.eldaza.sychandroidapp.module.order.presenter;

import android.widget.Toast;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.order.entity.OrdersResult;
import com.eldaza.sychandroidapp.module.order.view.OrderListView;
import com.eldaza.sychandroidapp.module.pay.WeiXinPayBean;
import com.eldaza.sychandroidapp.utils.AppInfoUtil;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListView> {

    public OrderListPresenter(OrderListView presentView) {
        super(presentView);
    }


//微信支付获取order信息
    public void payInfo(String orderNo){
        Map<String, String> requestBody = new HashMap<>();
        // The stored user id is read with an empty-string default; only a null result stops the
        // request, with a toast and no network call.
        String userid =  (String) SharedPrefUtils.getParam("userid", "");
        if (userid == null){
            Toast.makeText(mContext,"未获取到UserId",Toast.LENGTH_SHORT).show();
            return;
        }
        requestBody.put("userid",userid);
        // The device IP is looked up from the activity and sent as deviceIp, next to the order
        // number under orderId.
        String ipAddress = AppInfoUtil.getIPAddress(mActivity);
        requestBody.put("deviceIp",ipAddress);
        requestBody.put("orderId",orderNo);

        observerAPI.unipay(requestBody)
                .compose(mActivity.<BasicResponse<WeiXinPayBean>>setThread())
                .compose(mActivity.<BasicResponse<WeiXinPayBean>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<WeiXinPayBean>>() {

                    // Loading is shown once the subscription starts rather than before the request
                    // is built, and only while the view reference is not null.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mPresentView != null){
                            mPresentView.onStartLoading("正在获取支付数据...");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mPresentView != null){
                            mPresentView.onStopLoading();

                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<WeiXinPayBean> weiXinPayBeanBasicResponse) {
                    }

                });

    }


    public void orders(String userId, String visitingDate, String regStatus) {
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("userid", userId);
        requestBody.put("visitingDate", visitingDate);
        requestBody.put("regStatus", regStatus);
        observerAPI.orders(requestBody)
                .compose(mActivity.<BasicResponse<List<OrdersResult>>>setThread())
                .compose(mActivity.<BasicResponse<List<OrdersResult>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<OrdersResult>>>() {

                    @Override
                    public void onComplete() {
                        mPresentView.loadFinish();

                    }

                    @Override
                    public void onSuccess(BasicResponse<List<OrdersResult>> orderBasicResponse) {
                        List<OrdersResult> data = orderBasicResponse.data;
                        // An empty list switches the view to its empty state instead of handing
                        // over a list with nothing to show.
                        if (data.size() == 0) {
                            mPresentView.showEmptyView();
                        } else {
                            mPresentView.onGetOrders(data);
                        }
                        // loadFinish is also called from onComplete, so a successful stream can
                        // reach the view's loadFinish twice.
                        mPresentView.loadFinish();


                    }

                    @Override
                    public void onBadServer(BasicResponse<List<OrdersResult>> orderBasicResponse) {
                        super.onBadServer(orderBasicResponse);
                        mPresentView.showErrorView(orderBasicResponse.msg);
                    }
                });
    }
}
