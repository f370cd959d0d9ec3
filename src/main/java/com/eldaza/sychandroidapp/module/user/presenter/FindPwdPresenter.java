/*
 * Drives a three-step password reset through observerAPI and reports each outcome to a
 * FindPwdView. Each method sends one request, composes the activity's setThread and
 * bindToLifecycle transformers, and subscribes a DefaultObserver. Its onSuccess forwards the
 * response message or data to the view, and its onBadServer runs the base handling before showing
 * the server message. The steps are separate calls. The phone and SMS code from the first step
 * feed the second, and the token returned by the second feeds the third, all passed back in by the
 * caller.
 */
package com.eldaza.sychandroidapp.module.user.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.user.entity.RestPasswdTokenResult;
import com.eldaza.sychandroidapp.module.user.view.FindPwdView;

import java.util.HashMap;
import java.util.Map;

public class FindPwdPresenter extends BasePresenter<FindPwdView> {

    public FindPwdPresenter(FindPwdView presentView) {
        super(presentView);
    }

    /**
     * 用户找回密码第一部
     *
     * @param phone 手机号
     */
    public void getResetpasswdSmToken(String phone) {
        // Only the phone number is sent, and on success the view gets the server's msg text rather
        // than a payload.
        observerAPI.getResetpasswdSmToken(phone)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        mPresentView.onGetResetpasswdSmToken(basicResponse.msg);
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        // The base handling runs first, then the server's msg is shown; this step
                        // opens no loading dialog.
                        super.onBadServer(basicResponse);
                        mPresentView.showErrorView(basicResponse.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * 用户找回密码第二步，获取重置密码的令牌token
     *
     * @param phone   手机号
     * @param smToken 短信验证码
     */
    public void getResetpasswdToken(String phone, String smToken) {
        // Keys are phone and smstoken, all lower case, unlike the smsToken key that
        // RegisterPresenter.signUp sends.
        Map<String, String> regMap = new HashMap<>();
        regMap.put("phone", phone);
        regMap.put("smstoken", smToken);
        // The loading message is shown before the request goes out; the onBadServer branch below
        // closes it.
        mPresentView.onStartLoading("正在重置密码...");
        observerAPI.getResetpasswdToken(regMap)
                .compose(mActivity.<BasicResponse<RestPasswdTokenResult>>setThread())
                .compose(mActivity.<BasicResponse<RestPasswdTokenResult>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<RestPasswdTokenResult>>() {
                    @Override
                    public void onSuccess(BasicResponse<RestPasswdTokenResult> basicResponse) {
                        // The RestPasswdTokenResult in data goes to the view unchanged; its token
                        // is the value resetPassword later takes.
                        mPresentView.onGetResetpasswdToken(basicResponse.data);
                    }

                    @Override
                    public void onBadServer(BasicResponse<RestPasswdTokenResult> basicResponse) {
                        super.onBadServer(basicResponse);
                        mPresentView.showErrorView(basicResponse.msg);
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * 用户找回密码第三步，重置密码
     *
     * @param phone  手机号
     * @param token  令牌
     * @param passwd 重置密码
     */
    public void resetPassword(String phone, String token, String passwd) {
        // The password goes into the map as given, without the Crypt encoding that login and
        // sign-up apply.
        Map<String, String> resetMap = new HashMap<>();
        resetMap.put("phone", phone);
        resetMap.put("token", token);
        resetMap.put("password", passwd);

        observerAPI.resetPassword(resetMap)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse>() {
                    // In this observer, onStopLoading is called from both onComplete and
                    // onSuccess.
                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        mPresentView.onResetPassword(basicResponse.msg);
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        // Unlike onComplete and onSuccess, this branch only shows the message
                        // after the base handling.
                        mPresentView.showErrorView(basicResponse.msg);
                    }
                });


    }

}
