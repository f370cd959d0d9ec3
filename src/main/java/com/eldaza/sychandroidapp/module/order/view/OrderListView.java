/*
 * Callbacks for the order list screen, through which OrderListPresenter delivers orders, an empty
 * state, an error message or load completion.
 */
package com.eldaza.sychandroidapp.module.order.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.order.entity.OrdersResult;

import java.util.List;

public interface OrderListView extends BaseView {

    void showEmptyView();

    void onGetOrders(List<OrdersResult> orders);

    void setLoadMore(boolean isLoadMore);

    void showErrorView(String msg);

    void loadFinish();
}
