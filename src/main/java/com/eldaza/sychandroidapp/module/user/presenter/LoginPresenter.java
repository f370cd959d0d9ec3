/*
 * Sends a password login request built from credentials and device details, and hands the outcome
 * to a LoginView. passwdLogin fills a string map and encodes the password with Crypt.xxteaEncode
 * under Constants.CRYPT_KEY. It posts the map through observerAPI with the activity's setThread
 * and bindToLifecycle transformers. It then passes the LoginResult data to onLoginSuccess, or the
 * server message to showErrorView.
 */
package com.eldaza.sychandroidapp.module.user.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.user.entity.LoginResult;
import com.eldaza.sychandroidapp.module.user.view.LoginView;
import com.eldaza.android.library.ciphering.Crypt;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView presentView) {
        super(presentView);
    }

    /**
     * @param userName    用户登陆名
     * @param passwd      用户密码
     * @param appVersion  app版本号
     * @param deviceOS    操作系统
     * @param osVersion   操作系统版本
     * @param channel     app下载渠道
     * @param deviceID    设备ID
     * @param deviceModel 设备型号
     * @param deviceVendor 设备厂商
     * @param wxAuthKey 微信用户凭证
     */
    public void passwdLogin(String userName, String passwd, String appVersion, String deviceOS, String osVersion, String channel, String deviceID, String deviceModel,String deviceVendor,String wxAuthKey) {
        // Every argument is stored under a fixed key. HashMap accepts null values, so a null
        // wxAuthKey or deviceID is put in the map as null rather than skipped.
        final Map<String, String> loginMap = new HashMap<>();
        loginMap.put("loginid", userName);
        // Only the password is transformed; RegisterPresenter.signUp uses the same encode call and
        // key, so both requests send the password in the same encoded form.
        loginMap.put("password",  Crypt.xxteaEncode(passwd, Constants.CRYPT_KEY));
        loginMap.put("appVersion", appVersion);
        loginMap.put("deviceOS", deviceOS);
        loginMap.put("osVersion", osVersion);
        loginMap.put("channel", channel);
        loginMap.put("deviceID", deviceID);
        loginMap.put("deviceModel",deviceModel);
        loginMap.put("deviceVendor",deviceVendor);
        loginMap.put("wxAuthKey",wxAuthKey);
        // Unlike signUp, this method opens and closes no loading dialog itself.
        observerAPI.passwdLogin(loginMap)
                .compose(mActivity.<BasicResponse<LoginResult>>setThread())
                .compose(mActivity.<BasicResponse<LoginResult>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<LoginResult>>() {
            @Override
            public void onSuccess(BasicResponse<LoginResult> loginResult) {
                // The view receives the data payload rather than the wrapper, so a response whose
                // data is null reaches onLoginSuccess as null.
                mPresentView.onLoginSuccess(loginResult.data);
            }

            @Override
            public void onBadServer(BasicResponse<LoginResult> loginResult) {
                // The base handling runs before the server's msg is shown.
                super.onBadServer(loginResult);
                mPresentView.showErrorView(loginResult.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
