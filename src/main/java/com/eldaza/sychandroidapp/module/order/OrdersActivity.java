/*
 * Shows the current user's orders in a pull-to-refresh list: OrderListPresenter fetches them and
 * calls back through the OrderListView methods, which fill a BaseRecyclerAdapter or show an empty
 * or error state. The user ID is read from shared preferences before views are built and passed on
 * each refresh. A refresh starts 200 ms after every onResume and after each
 * CancelPendingOrderEvent; load-more is switched off as soon as it is attempted, so the list is a
 * single page. EventBus registration happens in initViews and is undone in onDestroy.
 */
package com.eldaza.sychandroidapp.module.order;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.module.lis.data.EmptyAdapterData;
import com.eldaza.sychandroidapp.module.lis.holder.EmptyViewHolder;
import com.eldaza.sychandroidapp.module.order.data.OrdersAdapterData;
import com.eldaza.sychandroidapp.module.order.entity.OrdersResult;
import com.eldaza.sychandroidapp.module.order.event.CancelPendingOrderEvent;
import com.eldaza.sychandroidapp.module.order.holder.OrderListViewHolder;
import com.eldaza.sychandroidapp.module.order.presenter.OrderListPresenter;
import com.eldaza.sychandroidapp.module.order.view.OrderListView;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrdersActivity extends BaseActivity implements OrderListView {
    private BaseRecyclerAdapter adapter;
    /**
     * Package-private so OrdersActivity_ViewBinding can assign them; initRecyclerView and
     * initRefreshLayout use them without a null check, so binding must already have run.
     */
    RecyclerView        recyclerView;
    SmartRefreshLayout  refreshLayout;
    private OrderListPresenter  orderPresenter;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Empty string when the preference is missing; it is passed to the presenter unchanged.
     */
    private String userid;

    @Override
    public int getContentViewId() {
        return R.layout.activity_orders;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initBeforViews() {
        orderPresenter = new OrderListPresenter(this);
        userid  = (String)SharedPrefUtils.getParam("userid", "");
    }

    @Override
    public void initViews() {
        // One dialog is created here and reused by onStartLoading and onStopLoading.
        loadingProgressDialog = LoadingProgressDialog.getInstance().create(OrdersActivity.this);
        initRecyclerView();
        initRefreshLayout();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh(200) shows the refresh header and fires onRefresh after 200 ms, so returning
        // to this screen reloads the list.
        if(refreshLayout != null)
            refreshLayout.autoRefresh(200);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new BaseRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.registerHolder(OrderListViewHolder.class, R.layout.list_item_reg_order);
    }

    private void initRefreshLayout() {
        // 下拉上拉
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                orderPresenter.orders(userid, "", "");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // There is no paging request: the first load-more attempt just disables load-more.
                refreshlayout.setEnableLoadMore(false);
            }
        });
    }

    @Override
    public void onGetOrders(List<OrdersResult> data) {
        // Each result is wrapped in OrdersAdapterData, the item type the adapter draws with
        // OrderListViewHolder; an empty list gives an empty adapter, not the empty view, which the
        // presenter must request separately.
        List<Object> temp = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            temp.add(new OrdersAdapterData(data.get(i)));
        }
        adapter.setData(temp);
    }

    @Override
    public void showErrorView(String message) {
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyView() {
        // The empty holder is registered only once an empty result arrives; clear then addData
        // leaves a single placeholder row.
        adapter.registerHolder(EmptyViewHolder.class, R.layout.holder_item_no_data);
        adapter.clear();
        adapter.addData(new EmptyAdapterData("目前暂无挂号单记录"));
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void loadFinish() {

        // Each state is checked separately and only the matching one is finished, so calling
        // loadFinish while idle does nothing.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadMore(boolean isLoadMore) {
        if (isLoadMore) {

            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);
            // Besides marking no more data, this ends any load-more in progress with the footer's
            // no-more state.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Called by the back view's click listener in OrdersActivity_ViewBinding.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void onStartLoading(String message) {
        loadingProgressDialog.message(message);
        loadingProgressDialog.show();
    }

    @Override
    public void onStopLoading() {
        loadingProgressDialog.dismiss();
    }

    @Subscribe
    public void onCancelPending(CancelPendingOrderEvent tag) {
        // A cancellation posted elsewhere triggers the same delayed refresh as onResume.
        if (refreshLayout != null)
            refreshLayout.autoRefresh(200); // 自动刷新, 延迟200毫秒开始
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews; without it EventBus would keep delivering to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
