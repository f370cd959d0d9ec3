/*
 * Callbacks OrderDetailPresenter uses to deliver a loaded order's details or a server error
 * message.
 */
package com.eldaza.sychandroidapp.module.order.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.order.entity.OrderDetailResult;

public interface OrderDetailView extends BaseView {
    void onGetOrder(OrderDetailResult orderDetailResult);

    void showErrorView(String msg);
}
