/*
 * Runs sign-up in two requests and reports to a RegisterView. getSignUpSmToken asks observerAPI to
 * send a code to a phone. signUp posts the phone, that code, the Crypt-encoded password and the
 * channel. Each subscribes a DefaultObserver after the activity's setThread and bindToLifecycle
 * transformers. On success the view gets fixed messages rather than server text, and onBadServer
 * runs the base handling and then shows the server's msg.
 */
package com.eldaza.sychandroidapp.module.user.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.user.entity.RegisterResult;
import com.eldaza.sychandroidapp.module.user.view.RegisterView;
import com.eldaza.android.library.ciphering.Crypt;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    public RegisterPresenter(RegisterView presentView) {
        super(presentView);
    }

    /**
     * 用户注册第一步，获取手机验证码
     *
     * @param phone 手机号码
     */
    public void getSignUpSmToken(String phone) {
        // Only the phone is sent; the response body is not read on success.
        observerAPI.getSignUpSmToken(phone)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        // A fixed code-sent notice is shown instead of the server's msg, unlike
                        // the first step of the reset flow.
                        mPresentView.onGetSignUpSmToken("验证码已下发，请注意查收");
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        mPresentView.showErrorView(basicResponse.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * 用户注册第二步，验证码验证
     *
     * @param phone   电话号码
     * @param smToken 验证码
     * @param passwd  用户密码
     * @param channel app渠道
     */
    public void signUp(String phone, String smToken, String passwd, String channel) {
        // The code is sent under smsToken, and the password is encoded with the same Crypt key
        // that login uses.
        Map<String, String> regMap = new HashMap<>();
        regMap.put("phone", phone);
        regMap.put("smsToken", smToken);
        regMap.put("password", Crypt.xxteaEncode(passwd, Constants.CRYPT_KEY));
        regMap.put("channel", channel);
        // The loading dialog opened here is closed by both onComplete and onSuccess below.
        mPresentView.onStartLoading("正在注册...");
        observerAPI.signUp(regMap)
                .compose(mActivity.<BasicResponse<RegisterResult>>setThread())
                .compose(mActivity.<BasicResponse<RegisterResult>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<RegisterResult>>() {
                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegisterResult> basicResponse) {
                        // The RegisterResult data, including the new user id, is not passed on;
                        // the view gets only a fixed success message.
                        mPresentView.onSignUp("注册成功");
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<RegisterResult> basicResponse) {
                        // The base handling runs before the server's msg is shown; this branch
                        // does not call onStopLoading itself.
                        super.onBadServer(basicResponse);
                        mPresentView.showErrorView(basicResponse.msg);
                    }
                });


    }

}
