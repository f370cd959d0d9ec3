/*
 * Loads doctor records for the registration screens through the one queryDoctors endpoint, either
 * for a whole department or for a single doctor. Each method builds a string map in which queryBy
 * picks the kind of lookup and queryId holds its key. The call runs through the activity's
 * setThread and bindToLifecycle transformers. The resulting list goes to the view's
 * onDeptDoctorInfoBeans. The view's loading indicator opens on subscription and is closed on
 * success, on a server error or on completion, and a server error also shows the response message
 * as a long toast.
 */
package com.eldaza.sychandroidapp.module.putreg.presenter;

import android.widget.Toast;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.putreg.data.DeptDoctorInfoBean;
import com.eldaza.sychandroidapp.module.putreg.view.DeptDoctorView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class description:科室排班医生列表
 */
public class DeptDoctorPresenter extends BasePresenter<DeptDoctorView> {

    /**
     * The view goes to BasePresenter; the inherited fields mPresentView, mActivity and observerAPI
     * used below come from that class.
     */
    public DeptDoctorPresenter(DeptDoctorView deptdoctor) {
        super(deptdoctor);
    }

    /**
     * Lists a department's doctors. It uses the same queryDoctors endpoint as queryDoctorInfo,
     * selected by queryBy "deptid", and sends deptId as queryId.
     */
    public void queryDoctors(String userId, String deptId) {

        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("queryBy", "deptid");
        params.put("queryId", deptId);

        observerAPI.queryDoctors(params)
                .compose(mActivity.<BasicResponse<List<DeptDoctorInfoBean>>>setThread())
                .compose(mActivity.<BasicResponse<List<DeptDoctorInfoBean>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<DeptDoctorInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mPresentView.onStartLoading("加载中。。。");
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DeptDoctorInfoBean>> respone) {
                        // onStopLoading runs here and again in onComplete, so the view's handler
                        // has to accept being called twice for one request.
                        mPresentView.onStopLoading();
                        mPresentView.onDeptDoctorInfoBeans(respone.data);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<DeptDoctorInfoBean>> respone) {
                        super.onBadServer(respone);
                        mPresentView.onStopLoading();
                        Toast.makeText(mActivity, respone.msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                });
    }

    /**
     * Looks up one doctor through the same endpoint by setting queryBy to id; the observer behaves
     * exactly as in queryDoctors.
     */
    public void queryDoctorInfo(String userId, int docId) {

        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("queryBy", "id");
        // The int id becomes text by string concatenation, so docId 1024 is sent as queryId
        // "1024".
        params.put("queryId", "" + docId);

        observerAPI.queryDoctors(params)
                .compose(mActivity.<BasicResponse<List<DeptDoctorInfoBean>>>setThread())
                .compose(mActivity.<BasicResponse<List<DeptDoctorInfoBean>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<DeptDoctorInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mPresentView.onStartLoading("加载中。。。");
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DeptDoctorInfoBean>> respone) {
                        mPresentView.onStopLoading();
                        // Both methods report through this same callback with a list, so the view
                        // cannot tell from the call alone whether it answers a department lookup
                        // or a single-doctor lookup.
                        mPresentView.onDeptDoctorInfoBeans(respone.data);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<DeptDoctorInfoBean>> respone) {
                        super.onBadServer(respone);
                        mPresentView.onStopLoading();
                        Toast.makeText(mActivity, respone.msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                });
    }
}
