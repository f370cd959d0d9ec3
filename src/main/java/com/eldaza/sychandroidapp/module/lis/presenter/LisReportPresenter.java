/*
 * Loads the result items of one LIS report and shows them through LisReportView. lisReport starts
 * the view's loading state, then sends reportId, reportType and userid. On success it passes
 * response.data to onGetLisReport and then stops the loading state.
 */
package com.eldaza.sychandroidapp.module.lis.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.lis.entity.LisReportResult;
import com.eldaza.sychandroidapp.module.lis.view.LisReportView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LisReportPresenter extends BasePresenter<LisReportView> {
    public LisReportPresenter(LisReportView lisReportView) {
        super(lisReportView);
    }

    public void lisReport(String reportId, String reportType, String userid) {
        // Loading starts before the request so it covers the whole call. Both onSuccess and
        // onComplete stop it, so onStopLoading can run twice for a single request.
        mPresentView.onStartLoading("加载中...");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("reportId", reportId);
        hashMap.put("reportType", reportType);
        hashMap.put("userid", userid);
        observerAPI.lisReport(hashMap)
                .compose(mActivity.<BasicResponse<List<LisReportResult>>>setThread())
                .compose(mActivity.<BasicResponse<List<LisReportResult>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<LisReportResult>>>() {

                    @Override
                    public void onSuccess(BasicResponse<List<LisReportResult>> response) {
                        mPresentView.onGetLisReport(response.data);
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }


                    @Override
                    public void onBadServer(BasicResponse<List<LisReportResult>> tBadServer) {
                        super.onBadServer(tBadServer);
                        // Runs after super.onBadServer, so the default handling happens first and
                        // the view then shows the server's msg.
                        mPresentView.showErrorView(tBadServer.msg);

                    }
                });
    }
}
