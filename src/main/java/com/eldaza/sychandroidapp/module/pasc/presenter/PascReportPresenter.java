/*
 * Loads one report's detail and drives a PascReportView through loading, result and error states.
 * pascReport shows a loading message, sends the report id, type and service type to
 * observerAPI.pacsReport, and on success passes the PascReportResult list to onGetPascReport. A
 * bad server response goes to showErrorView with the server's message.
 */
package com.eldaza.sychandroidapp.module.pasc.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.pasc.entity.PascReportResult;
import com.eldaza.sychandroidapp.module.pasc.view.PascReportView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * pasc检查报告详细信息
 */
public class PascReportPresenter extends BasePresenter<PascReportView> {
    public PascReportPresenter(PascReportView pascReportView) {
        super(pascReportView);
    }

    /**
     * 检查报告（放射、超声、病理）详情
     */
    public void pascReport(String userid, String reportid, String bglbdm, int serviceType) {
        // Loading starts before the request is built, so the indicator is already up when the call
        // goes out.
        mPresentView.onStartLoading("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("reportId", reportid);
        params.put("reportType", bglbdm);
        // serviceType is the only non-string input; String.valueOf turns, for example, 2 into "2"
        // because the map holds only strings.
        params.put("serviceType", String.valueOf(serviceType));

        observerAPI.pacsReport(params)
                .compose(mActivity.<BasicResponse<List<PascReportResult>>>setThread())
                .compose(mActivity.<BasicResponse<List<PascReportResult>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<PascReportResult>>>() {
                    @Override
                    public void onComplete() {
                        // Both onComplete and onSuccess stop the loading, so the view may get
                        // onStopLoading twice for one request and must tolerate that.
                        mPresentView.onStopLoading();
                    }
                    @Override
                    public void onSuccess(BasicResponse<List<PascReportResult>> response) {
                        List<PascReportResult> pascReportBeans = response.data;
                        mPresentView.onGetPascReport(pascReportBeans);
                        mPresentView.onStopLoading();
                    }
                    @Override
                    public void onBadServer(BasicResponse<List<PascReportResult>> response) {
                        // Unlike the list presenter, a bad server response here shows an error
                        // view instead of a toast.
                        super.onBadServer(response);
                        mPresentView.showErrorView(response.msg);
                    }
                });
    }
}
