/*
 * Shows one order's details and lets the user pay for it or cancel it. initBeforViews reads the
 * stored user id and the intent's order id, creates the presenters and the loading dialog, and
 * requests the order. initViews requests the notice text. The presenters answer through the view
 * callbacks: onGetOrder fills the fields and sets row and button visibility from the order's
 * flags, onResult renders the notice, and both cancel callbacks show a toast and request the order
 * again to refresh the page. Paying and cancelling read the order field, which is set only by
 * onGetOrder.
 */
package com.eldaza.sychandroidapp.module.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.AgreementContentListView;
import com.eldaza.sychandroidapp.module.AgreementContentPresenter;
import com.eldaza.sychandroidapp.module.order.entity.OrderDetailResult;
import com.eldaza.sychandroidapp.module.order.presenter.CancelOrderPresenter;
import com.eldaza.sychandroidapp.module.order.presenter.OrderDetailPresenter;
import com.eldaza.sychandroidapp.module.order.view.CancelOrderView;
import com.eldaza.sychandroidapp.module.order.view.OrderDetailView;
import com.eldaza.sychandroidapp.module.pay.SelectPayActivity;
import com.eldaza.sychandroidapp.module.pay.WeiXinPayBean;
import com.eldaza.sychandroidapp.module.pay.WeiXinPayView;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.CommonTitleView;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OrderDetailActivity extends BaseActivity implements OrderDetailView, CancelOrderView,WeiXinPayView,AgreementContentListView {

    @BindView(R.id.common_title)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_regStatusDescri)
    TextView tvregStatusDescri;
    /**
     * Despite its name, this view is bound to tv_regFailedReason. onGetOrder fills it with either
     * a fixed hint or the failure reason.
     */
    @BindView(R.id.tv_regFailedReason)
    TextView tvRemark;
    @BindView(R.id.tv_ptName)
    TextView tvPtName;
    @BindView(R.id.ybsm)
    LinearLayout relativeYbsm;
    @BindView(R.id.tv_ybsm)
    TextView tvYbsm;
    @BindView(R.id.tv_mcid)
    TextView tvMcid;
    @BindView(R.id.tv_visiting_date)
    TextView tvVisitingDate;
    @BindView(R.id.tv_visiting_schedule)
    TextView tvVisitingSchedule;
    @BindView(R.id.tv_aptOrderId)
    TextView tvAptOrderId;
    @BindView(R.id.tv_deptName)
    TextView tvDeptName;
    @BindView(R.id.tv_specName)
    TextView tvSpecName;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_payNum)
    TextView tvPayNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_payStatusDescri)
    TextView tvPayStatusDescri;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.tv_refundAmount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_refundStatus)
    TextView tvRefundStatus;
    @BindView(R.id.tv_refundReason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refundTime)
    TextView tvRefundTime;
    @BindView(R.id.tv_refundSerialNumber)
    TextView tvRefundSerialNumber;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.lbl_prompt)
    LinearLayout lblPrompt;
    @BindView(R.id.lin_refundReason)
    LinearLayout linRefundReason;
    @BindView(R.id.lin_refundAmount)
    LinearLayout linRefundAmount;
    @BindView(R.id.lin_refundTime)
    LinearLayout linRefundTime;
    @BindView(R.id.lin_refundSerialNumber)
    LinearLayout linRefundSerialNumber;
    @BindView(R.id.lin_refundStatus)
    LinearLayout linRefundStatus;
    private OrderDetailPresenter orderPresenter;
    private String userid;
    private String orderId;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * This stays null until onGetOrder runs, yet the pay branch and showDialog dereference it.
     */
    private OrderDetailResult order;
    private CancelOrderPresenter cancelOrderPresenter;
    @BindView(R.id.wv_warning)
    TextView wvWarning;
    private AgreementContentPresenter agreementContentPresenter;


    @Override
    public void initBeforViews() {
        // The default is "" when no user id is stored. The cast expects the stored value to be a
        // String.
        userid = (String) SharedPrefUtils.getParam("userid", "");
        orderId = getIntent().getStringExtra("orderId");
        orderPresenter = new OrderDetailPresenter(this);
        cancelOrderPresenter = new CancelOrderPresenter(this);
        agreementContentPresenter=new AgreementContentPresenter(this);
        // The dialog is created before the order request on the next line, so it exists if the
        // presenter calls onStartLoading.
        loadingProgressDialog = LoadingProgressDialog.getInstance().create(this);
        orderPresenter.order(userid, orderId);
    }

    @Override
    public void initViews() {
        // The reply arrives in onResult and is shown in wvWarning.
        agreementContentPresenter.getResult("6");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onCancelOrder(String msg) {
        //请重新请求数据，刷新页面
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // The order is requested again so the status, refund rows and buttons show the state after
        // the cancellation.
        orderPresenter.order(userid, orderId);
    }

    @Override
    public void onCancelPendingOrder(String msg) {
        //请重新请求数据，刷新页面
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        orderPresenter.order(userid, orderId);
    }

    @OnClick({R.id.iv_back,R.id.btn_pay, R.id.btn_cancel, R.id.btn_cancel_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                // The order id goes in the intent, while the amount is passed through the static
                // Constants.orderAmount. This screen then finishes, so it is not there to return
                // to after payment.
                Intent intent = new Intent(this, SelectPayActivity.class);
                intent.putExtra("orderId", order.orderId);
                Constants.orderAmount = order.amount;
                startActivity(intent);
                finish();
                break;
            case R.id.btn_cancel:
                // The word passed in sets the dialog text and also chooses the call: "订单" leads to
                // cancelPendingOrder and "预约" leads to cancelOrder.
                showDialog("订单");
                break;
            case R.id.btn_cancel_order:
                showDialog("预约");
                break;
        }

    }

    private void showDialog(final String title) {
        new AlertDialog.Builder(this)
                .setTitle("取消" + title + "提示")
                .setMessage("确定要取消" + order.deptName + " " + order.specName + " 的" + title + "吗？")
                .setPositiveButton("确认取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The branch is chosen by comparing the title word, so any other word
                        // would make confirmation do nothing.
                        if ("订单".equals(title)) {
                            cancelOrderPresenter.cancelPendingOrder(userid, order.orderId);
                        } else if ("预约".equals(title)) {
                            cancelOrderPresenter.cancelOrder(userid, order.orderId);
                        }
                    }
                })
                .setNegativeButton("不取消", new DialogInterface.OnClickListener() {
                    // The dialog closes on either button, so this listener does not need to do
                    // anything.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void onStartLoading(String tip) {
        loadingProgressDialog.message(tip);
        loadingProgressDialog.show();
    }

    @Override
    public void onStopLoading() {
        loadingProgressDialog.dismiss();
    }

    @Override
    public void onGetOrder(OrderDetailResult ordersResult) {
        order = ordersResult;
        tvTotalFee.setText("¥" + order.totalFee);
        tvregStatusDescri.setText(order.regStatusDescri);

        tvPtName.setText(order.ptName);
        // The medical-insurance row is hidden when the value is empty or is the literal text
        // "null".
        if (TextUtils.isEmpty(order.ybsm) || "null".equals(order.ybsm)) {
            relativeYbsm.setVisibility(View.GONE);
        } else {
            relativeYbsm.setVisibility(View.VISIBLE);
            tvYbsm.setText(order.ybsm);
        }
        tvMcid.setText(order.mcid);
        tvVisitingDate.setText(order.visitingDate);
        tvVisitingSchedule.setText(order.visitingSchedule);
        tvAptOrderId.setText(order.aptOrderId);
        tvDeptName.setText(order.deptName);
        tvSpecName.setText(order.specName);
        tvOrderId.setText(order.orderId);
        tvPayNum.setText(order.payTransId);
        tvOrderTime.setText(order.orderTime);

        tvPayStatusDescri.setText(order.payStatusDescri);
        //计算延后10分钟添加时间
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date sDate = null;
        try {
            sDate = parser.parse(order.orderTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sDate);
        calendar.add(Calendar.MINUTE, 10);
        String payDeadline = parser.format(calendar.getTime());
        // substring(11) drops the 11-character "yyyy-MM-dd " prefix and keeps HH:mm:ss. For
        // example, an order at 09:55:30 shows a deadline of 10:05:30, and 23:55:00 shows 00:05:00
        // because the date part is dropped.
        tvPrompt.setText("请在" + payDeadline.substring(11) + "前完成支付");

        //退款状态
        if (order.refundStatus == 0) {
            linRefundStatus.setVisibility(View.GONE);
        } else {
            linRefundStatus.setVisibility(View.VISIBLE);
            if (order.refundStatus == 1) {
                tvRefundStatus.setText("退款中");
            } else if (order.refundStatus == 2) {
                tvRefundStatus.setText("退款成功");
            } else if (order.refundStatus == 3) {
                tvRefundStatus.setText("退款失败");
            } else if (order.refundStatus == 4) {
                tvRefundStatus.setText("等待退款");
            }
        }
        //退款金额
        if (!TextUtils.isEmpty(order.refundAmount)) {
            linRefundAmount.setVisibility(View.VISIBLE);
            tvRefundAmount.setText("¥" + order.refundAmount);
        } else {
            linRefundAmount.setVisibility(View.GONE);
        }
        //退款理由
        if (!TextUtils.isEmpty(order.refundReason)) {
            linRefundReason.setVisibility(View.VISIBLE);
            tvRefundReason.setText(order.refundReason);
        } else {
            linRefundReason.setVisibility(View.GONE);
        }
        //退款时间
        if (!TextUtils.isEmpty(order.refundTime)) {
            linRefundTime.setVisibility(View.VISIBLE);
            tvRefundTime.setText(order.refundTime);
        } else {
            linRefundTime.setVisibility(View.GONE);
        }
        //退款流水号
        if (!TextUtils.isEmpty(order.refundId)) {
            linRefundSerialNumber.setVisibility(View.VISIBLE);
            tvRefundSerialNumber.setText(order.refundId);
        } else {
            linRefundSerialNumber.setVisibility(View.GONE);
        }
        //判断支付和取消按钮是否可见
        if (order.payEnable == 1) {
            btnPay.setVisibility(View.VISIBLE);
            lblPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setVisibility(View.VISIBLE);
        } else {
            btnPay.setVisibility(View.GONE);
            lblPrompt.setVisibility(View.GONE);
            tvPrompt.setVisibility(View.GONE);
        }

        // unlockEnable controls btnCancel, which cancels through cancelPendingOrder, and
        // cancelEnable controls btnCancelOrder, which cancels through cancelOrder.
        if (order.unlockEnable == 1) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        if (order.cancelEnable == 1) {
            btnCancelOrder.setVisibility(View.VISIBLE);
        } else {
            btnCancelOrder.setVisibility(View.GONE);
        }

        // For regStatus 15 the remark depends only on whether mcid is empty. Every other status
        // shows regFailedReason as given.
        if (15 == order.regStatus) {
            if (TextUtils.isEmpty(order.mcid)) {
                tvRemark.setText("预约建卡用户请到医院领取就诊卡");
            } else {
                tvRemark.setText("医保用户请到医院窗口进行结算");
            }
        } else {
            tvRemark.setText(order.regFailedReason);
        }

        Log.e("TAG", "++++++++++++++++++++++"
                + "ordersResult.payEnable" + order.payEnable
                + "+++++++++++++"
                + "ordersResult.cancelEnable" + order.cancelEnable
                + "ordersResult.unlockEnable "+order.unlockEnable);



    }

    @Override
    public void onResult(String data) {
        //data是注意事项
        wvWarning.setText(Html.fromHtml(data));
    }

    /**
     * This is left empty, although the class still implements WeiXinPayView.
     */
    @Override
    public void onPayResult(WeiXinPayBean bean) {

    }

    @Override
    public void showErrorView(String msg) {
        // The toast uses the application context rather than this activity.
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Activity getActivity() {
        // The view interfaces' getActivity is satisfied by returning this screen.
        return this;
    }
}
