/*
 * Fetches the report list for a patient and hands it to a PascNewListView. pascList builds a
 * string parameter map, calls observerAPI.pacsLists, passes the request through the activity's
 * thread and lifecycle transformers, and on success gives the response data to onGetPascs. A bad
 * server response only shows its message as a toast, and no loading state is shown or hidden.
 */
package com.eldaza.sychandroidapp.module.pasc.presenter;

import android.text.TextUtils;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.android.library.util.ToastUtils;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.pasc.entity.PascListResult;
import com.eldaza.sychandroidapp.module.pasc.view.PascNewListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取pasc检查报告列表
 */
public class PascNewListPresenter extends BasePresenter<PascNewListView> {
    public PascNewListPresenter(PascNewListView pascListView) {
        super(pascListView);
    }
    /**
     * 获取检查报告列表(放射、超声、病理)
     */
    public void pascList(String userid, String patientName,String patientId,String visitType,String beginDate,String endDate) {
        // Every value goes into the map as given, nulls included; only the two dates are optional
        // and reformatted.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("patientName", patientName);
        params.put("patientId", patientId);
        params.put("visitType", visitType);
        // Removing hyphens turns a yyyy-MM-dd value into yyyyMMdd; an empty or null date leaves
        // its key out of the request.
        if(!TextUtils.isEmpty(beginDate)){
            params.put("beginDate", beginDate.replace("-",""));
        }
        if(!TextUtils.isEmpty(endDate)){
            params.put("endDate", endDate.replace("-",""));
        }
        // Both transformers come from mActivity, so the request is tied to the activity that owns
        // this presenter.
        observerAPI.pacsLists(params)
                .compose(mActivity.<BasicResponse<List<PascListResult>>>setThread())
                .compose(mActivity.<BasicResponse<List<PascListResult>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<PascListResult>>>() {
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onSuccess(BasicResponse<List<PascListResult>> response) {
                        // response.data goes to the view as it is, so a null or empty list reaches
                        // onGetPascs unchanged.
                        List<PascListResult> pascResults = response.data;
                        mPresentView.onGetPascs(pascResults);
                    }
                    @Override
                    public void onBadServer(BasicResponse<List<PascListResult>> response) {
                        // The base handling runs first, then the server's message is shown as a
                        // toast.
                        super.onBadServer(response);
                        ToastUtils.show(response.msg);
                    }
                });
    }
}
