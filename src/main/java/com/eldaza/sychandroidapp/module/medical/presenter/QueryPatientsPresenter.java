/*
 * Loads a user's patient list and refreshes one patient, reporting to a QueryPatientsView.
 * queryPatients forwards the response data to onGetPatients. On success, getPatientMcid reloads
 * the list through queryPatients, so the view receives the refreshed list through that same
 * callback. Neither method shows or hides loading. Server errors go to showErrorView with the
 * response message.
 */
package com.eldaza.sychandroidapp.module.medical.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.medical.view.QueryPatientsView;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;

import java.util.List;

public class QueryPatientsPresenter extends BasePresenter<QueryPatientsView> {
    public QueryPatientsPresenter(QueryPatientsView view) {
        super(view);
    }


    /**
     * response.data is passed through without checks, so the view may receive null or an empty
     * list.
     */
    public void queryPatients(String userId) {
        observerAPI.queryPatients(userId).compose(mActivity.setThread()).compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<QueryPatientsResult>>>() {


                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse<List<QueryPatientsResult>> response) {
                        mPresentView.onGetPatients(response.data);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<QueryPatientsResult>> response) {
                        super.onBadServer(response);
                        mPresentView.showErrorView(response.msg);
                    }
                });

    }

    /**
     * Only the success of refreshPatient matters; its response body is ignored and the list is
     * simply reloaded.
     */
    public void getPatientMcid(String userid, String patientid) {
        observerAPI.refreshPatient(userid, patientid)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse>() {


                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse response) {
                        // The reload uses the user id stored in SharedPrefUtils, not the userid
                        // argument, and falls back to an empty string that is still sent.
                        String uesrId = (String) SharedPrefUtils.getParam("userid", "");
                        queryPatients(uesrId);

                    }

                    @Override
                    public void onBadServer(BasicResponse response) {
                        // Errors from the refresh reach the view the same way as errors from the
                        // list query.
                        super.onBadServer(response);
                        mPresentView.showErrorView(response.msg);
                    }
                });
    }
}
