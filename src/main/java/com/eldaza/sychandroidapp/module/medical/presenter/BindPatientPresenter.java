/*
 * Sends patient-binding and patient-creation requests for a BindPatientView and reports each
 * outcome back to it. Both methods follow the same path. They show a loading message and issue the
 * request through observerAPI. They compose the host activity's setThread and bindToLifecycle
 * transformers, then subscribe a DefaultObserver. That observer's callbacks stop the loading state
 * and forward either a fixed success message or the server's msg to the view.
 */
package com.eldaza.sychandroidapp.module.medical.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.medical.view.BindPatientView;

import java.util.HashMap;
import java.util.Map;

public class BindPatientPresenter extends BasePresenter<BindPatientView> {
    public BindPatientPresenter(BindPatientView view) {
        super(view);
    }

    /**
     * Packs the four arguments into one parameter map under fixed keys, plus a bindType that is
     * always "2", and hands the map to observerAPI.bindPatient.
     */
    public void bindPatient(String userId, String idCardType, String patientName, String idCard) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("idCardType", idCardType);
        map.put("patientName", patientName);
        map.put("idCard", idCard);
        map.put("bindType", "2");
        mPresentView.onStartLoading("正在绑定...");
        // bindToLifecycle ties the subscription to the activity's lifecycle, so the request's
        // callbacks stop arriving once that lifecycle event ends the stream.
        observerAPI.bindPatient(map).compose(mActivity.setThread()).compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse>() {


                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse response) {
                        mPresentView.onBindSuccess("绑定成功");
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse response) {
                        // The base handling runs first, then loading is stopped and the server's
                        // msg is shown as given, even if it is null.
                        super.onBadServer(response);
                        mPresentView.onStopLoading();
                        mPresentView.showErrorView(response.msg);
                    }
                });

    }

    /**
     * Unlike bindPatient, the caller supplies the whole parameter map, which is passed to
     * createPatient unchanged; success is reported through onCreateSuccess rather than
     * onBindSuccess.
     */
    public void NewlyBuildPatient(Map<String, String> map) {
        mPresentView.onStartLoading("正在新建...");
        observerAPI.createPatient(map).compose(mActivity.setThread()).compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse>() {


                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();

                    }

                    @Override
                    public void onSuccess(BasicResponse response) {
                        mPresentView.onCreateSuccess("新建成功");
                        mPresentView.onStopLoading();

                    }

                    @Override
                    public void onBadServer(BasicResponse response) {
                        super.onBadServer(response);
                        mPresentView.onStopLoading();
                        mPresentView.showErrorView(response.msg);
                    }
                });
    }
}
