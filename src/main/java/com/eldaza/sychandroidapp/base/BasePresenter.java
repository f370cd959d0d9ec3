/*
 * Base presenter that links a view to the shared API service and WebModel. It takes the view's
 * activity, cast to BaseActivity, and falls back to the application context when getActivity
 * returns null. WebModel is always fetched with the application context.
 */
package com.eldaza.sychandroidapp.base;

import android.content.Context;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.api.ObserverAPI;
import com.eldaza.sychandroidapp.model.WebModel;
import com.eldaza.sychandroidapp.network.AppHttpClient;
import com.eldaza.sychandroidapp.utils.ModelManager;

public class BasePresenter<V extends BaseView> {
    protected V mPresentView;
    protected BaseActivity mActivity;
    protected Context mContext;
    protected ObserverAPI observerAPI;
    protected WebModel webModel;

    public BasePresenter(V presentView) {
        mPresentView = presentView;
        mActivity = (BaseActivity) presentView.getActivity();
        mContext = mActivity != null ? mActivity : BaseApplication.getContext();
        observerAPI = AppHttpClient.getInstance().getService(ObserverAPI.class);
        webModel = ModelManager.getModel(WebModel.class, BaseApplication.getContext());
    }
}
