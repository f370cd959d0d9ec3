/*
 * Runs the waiting query for a patient and reports the result to a WaitingView. waiting() shows a
 * loading message, builds the params, and subscribes to observerAPI.waiting through the activity's
 * thread and lifecycle transformers. On success it passes response.data to onGetWaiting and stops
 * loading. A server-side failure passes response.msg to showErrorView.
 */
package com.eldaza.sychandroidapp.module.waiting.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.waiting.entity.WaitingResult;
import com.eldaza.sychandroidapp.module.waiting.view.WaitingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitingPresenter extends BasePresenter<WaitingView> {
    public WaitingPresenter(WaitingView waitingView) {
        super(waitingView);
    }

    /**
     * 查询排队候诊信息
     */
    public void waiting(String userId, String patId, String patName) {
        mPresentView.onStartLoading("正在查询，请稍候...");
        Map<String, String> params = new HashMap<>();
        // These keys reach HeaderInterceptor's signature only if the API sends them as a form
        // body.
        params.put("userid", userId);
        params.put("patid", patId);
        params.put("patName", patName);
        // The thread transformer is applied before the lifecycle binding, so the subscription is
        // tied to mActivity's lifecycle.
        observerAPI.waiting(params)
                .compose(mActivity.<BasicResponse<List<WaitingResult>>>setThread())
                .compose(mActivity.<BasicResponse<List<WaitingResult>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<WaitingResult>>>() {
                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<WaitingResult>> response) {
                        mPresentView.onGetWaiting(response.data);
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<WaitingResult>> response) {
                        // The base handling runs first, and only then does the view show the
                        // server message.
                        super.onBadServer(response);
                        mPresentView.showErrorView(response.msg);
                    }

                });
    }
}
