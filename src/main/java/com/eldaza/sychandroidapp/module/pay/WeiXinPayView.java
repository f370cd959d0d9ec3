/*
 * Callbacks WeiXinPayPresenter uses to give its screen the fetched WeChat Pay data or a server
 * error message.
 */
package com.eldaza.sychandroidapp.module.pay;

import com.eldaza.sychandroidapp.base.BaseView;

public interface WeiXinPayView extends BaseView {
    void onPayResult(WeiXinPayBean payBean);

    void showErrorView(String errorMsg);
}
