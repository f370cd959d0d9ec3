/*
 * Fetches an agreement's content by id and hands its text to the view. getResult puts the id into
 * the request parameters and applies the activity's threading and lifecycle transformers to the
 * observable. On success it passes basicResponse.data.content to onResult. Server-reported
 * failures are left to DefaultObserver's default handling.
 */
package com.eldaza.sychandroidapp.module;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class AgreementContentPresenter extends BasePresenter<AgreementContentListView> {

    public AgreementContentPresenter(AgreementContentListView presentView) {
        super(presentView);
    }

    public void getResult(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // setThread is applied before bindToLifecycle, and bindToLifecycle ties the subscription
        // to the activity so that it ends with the activity's lifecycle.
        observerAPI.getAgreementContent(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<AgreementBean>>() {
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onSuccess(BasicResponse<AgreementBean> basicResponse) {
                        mPresentView.onResult(basicResponse.data.content);
                    }
                    @Override
                    public void onBadServer(BasicResponse<AgreementBean> basicResponse) {
                        super.onBadServer(basicResponse);
                    }
                });
    }
}
