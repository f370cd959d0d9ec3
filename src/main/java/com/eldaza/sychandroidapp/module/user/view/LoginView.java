/*
 * View contract for the login screen, which receives the login data or the server error text.
 * onStartLoading takes no message, and onStopLoading redeclares the inherited BaseView method.
 */
package com.eldaza.sychandroidapp.module.user.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.user.entity.LoginResult;

public interface LoginView extends BaseView {
    /**
     * 登陆成功
     *
     * @param loginResult 登陆成功返回数据
     */
    void onLoginSuccess(LoginResult loginResult);

    /**
     * 提示正在登陆
     */
    void onStartLoading();

    /**
     * 停止加载提示
     */
    @Override
    void onStopLoading();

    /**
     * 服务端返回失败的错误信息
     *
     * @param errorMsg
     */
    void showErrorView(String errorMsg);

}
