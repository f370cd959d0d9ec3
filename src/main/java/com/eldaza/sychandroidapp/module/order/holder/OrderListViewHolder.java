/*
 * Fills one order-list row from an order summary and turns its taps into navigation or
 * cancellation requests. updateItem copies the summary into the text views, shows the pay, unlock
 * and cancel buttons from its flags, and derives a pay deadline ten minutes after the order time.
 * onViewClicked opens the detail or pay screen, or confirms before calling the cancel presenter,
 * which answers through this holder's view callbacks. Every tap and dialog reads the summary
 * stored by the latest updateItem.
 */
package com.eldaza.sychandroidapp.module.order.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.base.BaseViewHolder;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.order.OrderDetailActivity;
import com.eldaza.sychandroidapp.module.order.data.OrdersAdapterData;
import com.eldaza.sychandroidapp.module.order.entity.OrdersResult;
import com.eldaza.sychandroidapp.module.order.event.CancelPendingOrderEvent;
import com.eldaza.sychandroidapp.module.order.presenter.CancelOrderPresenter;
import com.eldaza.sychandroidapp.module.order.view.CancelOrderView;
import com.eldaza.sychandroidapp.module.order.view.OrderListView;
import com.eldaza.sychandroidapp.module.pay.SelectPayActivity;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListViewHolder extends BaseViewHolder<OrdersAdapterData> implements
        CancelOrderView,OrderListView {
    LinearLayout llContainer;
    TextView tvName;
    TextView tvCard;
    TextView tvState;
    LinearLayout layoutPayNoticeTime;
    Button btnOrder;
    Button btnOrderUnlock;
    Button btnOrderCanel;
    RelativeLayout rlRegOrderOperation;
    TextView tvDeptspec;
    TextView tvVisittime;
    TextView tvOrderTime;
    TextView btnOrderCar;
    TextView btnParking;

    TextView tvPayTime;
    /**
     * Built with this holder as its view, so cancel results arrive in onCancelOrder,
     * onCancelPendingOrder or showErrorView.
     */
    private CancelOrderPresenter cancelOrderPresenter = new CancelOrderPresenter(this);
    private OrdersResult ordersResult;
    /**
     * Read once when the holder is created, defaulting to an empty string; both cancel requests
     * send this value.
     */
    public String userid = (String) SharedPrefUtils.getParam("userid", "");
    int position;

    public OrderListViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.list_item_reg_order;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void updateItem(OrdersAdapterData data, int position) {
        this.position = position;
        ordersResult = data.ordersResult;
        tvName.setText(ordersResult.ptName);
        // An empty or null card number shows the card-creation label instead.
        if (!TextUtils.isEmpty(ordersResult.mcid)) {
            tvCard.setText("(卡号:" + ordersResult.mcid + ")");
        } else {
            tvCard.setText("(预约建卡)");
        }
        tvState.setText(ordersResult.regStatusDescri);
        tvDeptspec.setText(ordersResult.deptName + "-" + ordersResult.specName);
        tvVisittime.setText(ordersResult.visitingDate);
        tvOrderTime.setText(ordersResult.orderTime);

        //显示 待支付截止时间提示
        layoutPayNoticeTime.setVisibility(View.GONE);
        //可支付时显示支付截止时间
        if (ordersResult.payEnable == 1) {
            // The notice was hidden just above because rows are reused; it reappears below only
            // when the order time parses.
            btnOrder.setVisibility(View.VISIBLE);
            //解析下单时间，加10分钟得出支付截止时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Example: an order time ending 23:55:30 becomes 00:05:30 on the next day, and the
            // notice shows only that clock time.
            Date date = null;
            String orderCreatetime = ordersResult.orderTime;
            // parse(String) accepts text that merely starts with the pattern; failures are only
            // logged.
            try {
                date = sdf.parse(orderCreatetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An order time in another format shows no deadline.
            if (date != null) {
                Calendar calendarCreatetime = Calendar.getInstance();
                calendarCreatetime.setTime(date);
                // Calendar carries minute overflow into the hour and day, so 09:55:00 becomes
                // 10:05:00.
                calendarCreatetime.add(Calendar.MINUTE, 10);
                String payDeadline = sdf.format(calendarCreatetime.getTime());
                // Index 11 skips the ten date characters and the space, leaving HH:mm:ss.
                tvPayTime.setText("请在" + payDeadline.substring(11) + "前完成支付");
                layoutPayNoticeTime.setVisibility(View.VISIBLE);
            }
        } else {
            btnOrder.setVisibility(View.GONE);
            layoutPayNoticeTime.setVisibility(View.GONE);
        }
        if (ordersResult.unlockEnable == 1) {
            btnOrderUnlock.setVisibility(View.VISIBLE);
        } else {
            btnOrderUnlock.setVisibility(View.GONE);
        }

        if (ordersResult.cancelEnable == 1) {
            btnOrderCanel.setVisibility(View.VISIBLE);
        } else {
            btnOrderCanel.setVisibility(View.GONE);
        }

        // The bar hides only when all three flags are exactly 0; with a flag of 2, for example, no
        // button shows yet the empty bar stays visible.
        if (ordersResult.payEnable == 0 && ordersResult.cancelEnable == 0 && ordersResult.unlockEnable == 0) {
            rlRegOrderOperation.setVisibility(View.GONE);
        } else {
            rlRegOrderOperation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wired by the view binding to the row container and the pay, unlock and cancel buttons; each
     * branch reads the stored summary.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A row tap opens the detail screen with only the order id.
            case R.id.ll_container:
                Intent intentDetail = new Intent(mContext, OrderDetailActivity.class);
                intentDetail.putExtra("orderId", ordersResult.orderId);//订单id
                mContext.startActivity(intentDetail);
                break;
            case R.id.btn_order:
                Intent intentPay = new Intent(mContext, SelectPayActivity.class);
                intentPay.putExtra("orderId", ordersResult.orderId);//订单id
                // The amount goes through a shared static field rather than the Intent, and is set
                // before the launch.
                Constants.orderAmount = ordersResult.amount;
                mContext.startActivity(intentPay);
                break;
            case R.id.btn_order_unlock:
                // The unlock button passes 订单, which the dialog maps to cancelPendingOrder; the
                // cancel button passes 预约, mapped to cancelOrder.
                showDialog("订单");
                break;
            case R.id.btn_order_canel:
                showDialog("预约");
                break;
        }
    }

    /**
     * The title both fills the dialog text and picks the presenter call, so the literals here and
     * in onViewClicked must match.
     */
    private void showDialog(final String title) {
        new AlertDialog.Builder(mContext).setTitle("取消" + title + "提示")//设置对话框标题
                .setMessage("确定要取消" + ordersResult.deptName + " " + ordersResult.specName + " 的" + title + "吗？")//设置显示的内容
                .setPositiveButton("确认取消", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("订单".equals(title)) {
                            //取消订单
                            cancelOrderPresenter.cancelPendingOrder(userid, ordersResult.orderId);
                        } else if ("预约".equals(title)) {
                            //取消预约
                            cancelOrderPresenter.cancelOrder(userid, ordersResult.orderId);
                        }
                    }
                }).setNegativeButton("不取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //do nothing
            }
        }).show();//在按键响应事件中显示此对话框
    }


    /**
     * Casts the holder's context, so it throws ClassCastException if the row was inflated with a
     * non-Activity context.
     */
    @Override
    public Activity getActivity() {
        return (Activity) mContext;
    }

    /**
     * Ignores msg and shows fixed text; both success callbacks post the same event type with an
     * empty identifier, so subscribers learn only that some cancel succeeded.
     */
    @Override
    public void onCancelOrder(String msg) {
        Toast.makeText(BaseApplication.getContext(), "预约取消成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new CancelPendingOrderEvent(""));
    }

    @Override
    public void onCancelPendingOrder(String msg) {
        Toast.makeText(BaseApplication.getContext(), "订单取消成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new CancelPendingOrderEvent(""));
    }

    @Override
    public void showErrorView(String errorMessage) {

        Toast.makeText(BaseApplication.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * The remaining loading, empty-state, paging and order-list callbacks required by the two view
     * interfaces do nothing here.
     */
    @Override
    public void loadFinish() {

    }

    @Override
    public void onStartLoading(String loadingText) {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setLoadMore(boolean isEnable) {

    }

    @Override
    public void onGetOrders(List<OrdersResult> resultList) {

    }
}
