/*
 * Asks the server for the agreement list of a given type and passes the result to an
 * AgreementsView. On success the view gets the list; on a bad server reply it gets the server's
 * message. The request runs through the host activity's setThread transformer and is then tied to
 * its lifecycle by bindToLifecycle, so the subscription is disposed with the activity.
 */
package com.eldaza.sychandroidapp.module.agreement.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.agreement.entity.AgreementsResult;
import com.eldaza.sychandroidapp.module.agreement.view.AgreementsView;

import java.util.List;

public class AgreementsPresenter extends BasePresenter<AgreementsView> {

    public AgreementsPresenter(AgreementsView view) {
        super(view);
    }

    //获取协议列表
    public void agreements(String type) {
        this.observerAPI.agreements(type)
                .compose(mActivity.<BasicResponse<List<AgreementsResult>>>setThread())
                .compose(mActivity.<BasicResponse<List<AgreementsResult>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<AgreementsResult>>>() {
                    @Override
                    public void onSuccess(BasicResponse<List<AgreementsResult>> basicResult) {
                        mPresentView.onGetAgreenments(basicResult.data);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<AgreementsResult>> basicResult) {
                        // The base bad-server handling runs first; the view then receives the msg
                        // text from the same response.
                        super.onBadServer(basicResult);
                        mPresentView.showErrorView(basicResult.msg);

                    }
                });
    }
}
