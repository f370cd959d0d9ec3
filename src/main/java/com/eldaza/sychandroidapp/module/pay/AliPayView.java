/*
 * Callbacks AliPayPresenter uses to give its screen the fetched payment data or a server error
 * message.
 */
package com.eldaza.sychandroidapp.module.pay;

import com.eldaza.sychandroidapp.base.BaseView;

public interface AliPayView extends BaseView {
    void onPayResult(AliPayBean payBean);

    void showErrorView(String errorMsg);
}
