package com.eldaza.sychandroidapp.module.user.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.user.entity.RestPasswdTokenResult;

/**
 * Callbacks for the reset flow. showErrorView receives the server's msg when any step fails.
 */
public interface FindPwdView extends BaseView {
    /**
     * 获取短信验证码结果
     * @param result
     */
    void onGetResetpasswdSmToken(String result);

    /**
     * 获取重置密码的令牌token
     * @param passwdTokenResult
     */
    void onGetResetpasswdToken(RestPasswdTokenResult passwdTokenResult);

    /**
     * 重置密码结果
     * @param result 成功信息
     */
    void onResetPassword(String result);

    /**
     * 服务端返回失败的错误信息
     * @param errorMsg
     */
    void showErrorView(String errorMsg);
}
