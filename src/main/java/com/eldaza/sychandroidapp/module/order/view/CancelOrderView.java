/*
 * Callbacks through which CancelOrderPresenter reports each cancel result or an error message.
 */
package com.eldaza.sychandroidapp.module.order.view;

import com.eldaza.sychandroidapp.base.BaseView;

public interface CancelOrderView  extends BaseView {
    void onCancelOrder(String msg);

    void showErrorView(String msg);

    void onCancelPendingOrder(String msg);
}
