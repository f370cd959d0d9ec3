/*
 * Sends the app's version code and channel to the web model's Android version check and passes the
 * outcome to the view. On success the view gets the response code, message and payload, but only
 * when a payload is present. On failure the error bundle goes to the view's error handler.
 */
package com.eldaza.sychandroidapp.presenter;

import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.base.BaseResponse;
import com.eldaza.sychandroidapp.callback.WebCallback;
import com.eldaza.sychandroidapp.module.user.entity.CheckAndroidUpdateResult;
import com.eldaza.sychandroidapp.network.ErrorBundle;
import com.eldaza.sychandroidapp.view.CheckUpdateView;

import java.util.HashMap;
import java.util.Map;

/**
 * 检测版本升级
 */
public class CheckUpdatePresenter extends BasePresenter<CheckUpdateView> {
    public CheckUpdatePresenter(CheckUpdateView presentView) {
        super(presentView);
    }

    public void checkAndroidUpdate(String versionCode,String channel){
        Map<String ,String> params = new HashMap<>();
        params.put("versionCode",versionCode);
        params.put("channel",channel);
        webModel.checkAndroidVersion(params, new WebCallback<CheckAndroidUpdateResult>() {
            @Override
            public void onSuccess(BaseResponse<CheckAndroidUpdateResult> response) {
                // When the payload is null, neither view method is called, so the view gets no
                // answer for that check.
                if(response.data!=null){
                    mPresentView.onCheckAndroidUpdate(response.code,response.msg,response.data);
                }

            }

            @Override
            public void onFailure(ErrorBundle errorBundle) {
                mPresentView.onError(errorBundle);
            }
        });
    }

}
