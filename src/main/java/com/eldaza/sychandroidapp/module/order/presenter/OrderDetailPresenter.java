/*
 * Fetches one order's details and hands them to an OrderDetailView. order shows a loading message,
 * sends the user id and order id in a request map to observerAPI.order, and subscribes through the
 * activity's setThread and bindToLifecycle transformers. onComplete hides the loading indicator,
 * and a successful response passes its data payload to onGetOrder. A bad-server response runs the
 * parent handling and then shows its msg.
 */
package com.eldaza.sychandroidapp.module.order.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.order.entity.OrderDetailResult;
import com.eldaza.sychandroidapp.module.order.view.OrderDetailView;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    public OrderDetailPresenter(OrderDetailView presentView) {
        super(presentView);
    }

    public void order(String userId, String orderId) {
        mPresentView.onStartLoading("加载中。。。");
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("userid", userId);
        requestBody.put("orderId", orderId);
        observerAPI.order(requestBody)
                .compose(mActivity.<BasicResponse<OrderDetailResult>>setThread())
                .compose(mActivity.<BasicResponse<OrderDetailResult>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<OrderDetailResult>>() {

                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<OrderDetailResult> orderBasicResponse) {
                        // Only the data field is forwarded here; the response msg is used solely
                        // on the bad-server path.
                        mPresentView.onGetOrder(orderBasicResponse.data);
                    }

                    @Override
                    public void onBadServer(BasicResponse<OrderDetailResult> orderBasicResponse) {
                        super.onBadServer(orderBasicResponse);
                        mPresentView.showErrorView(orderBasicResponse.msg);
                    }
                });
    }
}
