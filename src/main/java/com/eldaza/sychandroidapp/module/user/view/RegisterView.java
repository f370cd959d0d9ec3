/*
 * Callbacks RegisterPresenter uses: the code-sent notice, the sign-up message and the server error
 * text.
 */
package com.eldaza.sychandroidapp.module.user.view;

import com.eldaza.sychandroidapp.base.BaseView;

public interface RegisterView extends BaseView {
    void onGetSignUpSmToken(String result);
    void onSignUp(String message);
    void showErrorView(String errorMsg);
}
