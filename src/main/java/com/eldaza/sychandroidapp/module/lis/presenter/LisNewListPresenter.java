/*
 * Queries the server for a patient's LIS report list and hands the result to LisNewListView.
 * lisList builds the request map and runs the call through the activity's setThread and
 * bindToLifecycle transformers. On success it passes response.data to onGetPascs. Bad-server
 * replies get only the DefaultObserver default handling, and no loading state is shown or hidden
 * here.
 */
package com.eldaza.sychandroidapp.module.lis.presenter;

import android.text.TextUtils;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.lis.entity.LisListsResult;
import com.eldaza.sychandroidapp.module.lis.view.LisNewListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LisNewListPresenter extends BasePresenter<LisNewListView> {
    public LisNewListPresenter(LisNewListView lisListView) {
        super(lisListView);
    }

    public void lisList(String userid, String patientName, String patientId, String visitType, String beginDate, String endDate) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("patientName", patientName);
        params.put("patientId", patientId);
        params.put("visitType", visitType);

        // A date is sent only when it is non-empty, with its dashes removed, so "2019-01-29"
        // becomes "20190129". A null or empty date leaves the key out of the map entirely.
        if (!TextUtils.isEmpty(beginDate)) {
            params.put("beginDate", beginDate.replace("-",""));
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate.replace("-",""));
        }


        observerAPI.lisLists(params)
                .compose(mActivity.<BasicResponse<List<LisListsResult>>>setThread())
                .compose(mActivity.<BasicResponse<List<LisListsResult>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<LisListsResult>>>() {

                    @Override
                    public void onSuccess(BasicResponse<List<LisListsResult>> response) {
                        // The list goes to the view unfiltered, including when it is empty.
                        List<LisListsResult> lisListsResults = response.data;
                        mPresentView.onGetPascs(lisListsResults);
                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onBadServer(BasicResponse<List<LisListsResult>> tBadServer) {
                        super.onBadServer(tBadServer);

                    }
                });
    }
}
