/*
 * Sends cancel requests for an order and reports the outcome to a CancelOrderView. Both methods
 * show a loading message, build a request map of the user id and order id, and call the matching
 * observerAPI endpoint. Each passes the stream through the activity's setThread and
 * bindToLifecycle transformers before subscribing a DefaultObserver. That observer hides loading
 * in onComplete and hands the response msg to the view on success. On a bad-server response it
 * runs the parent handling and then passes msg to showErrorView.
 */
package com.eldaza.sychandroidapp.module.order.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.order.view.CancelOrderView;

import java.util.HashMap;
import java.util.Map;

public class CancelOrderPresenter extends BasePresenter<CancelOrderView> {
    public CancelOrderPresenter(CancelOrderView presentView) {
        super(presentView);
    }

    public void cancelOrder(String userId, String orderId) {
        mPresentView.onStartLoading("正在取消。。。");
        // The map keys are the field names the endpoint receives; "userid" is lower case while
        // "orderId" is camel case, so each must be kept exactly as written.
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("userid", userId);
        requestBody.put("orderId", orderId);
        observerAPI.cancelOrder(requestBody)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse>() {

                    @Override
                    public void onComplete() {
                        if (mPresentView != null) {
                            mPresentView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        mPresentView.onCancelOrder(basicResponse.msg);
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        // The parent handler runs first, and only then does the view show the
                        // server's message.
                        super.onBadServer(basicResponse);
                        mPresentView.showErrorView(basicResponse.msg);
                    }
                });
    }

    /**
     * Same request flow as cancelOrder, but it calls the cancelPendingOrder endpoint and reports
     * through onCancelPendingOrder.
     */
    public void cancelPendingOrder(String userId, String orderId) {
        mPresentView.onStartLoading("正在取消。。。");
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("userid", userId);
        requestBody.put("orderId", orderId);
        observerAPI.cancelPendingOrder(requestBody)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse>() {

                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        mPresentView.onCancelPendingOrder(basicResponse.msg);
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        mPresentView.showErrorView(basicResponse.msg);
                    }
                });
    }


}
