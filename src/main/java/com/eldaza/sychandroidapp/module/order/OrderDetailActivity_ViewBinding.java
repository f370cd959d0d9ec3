/*
 * Binds an OrderDetailActivity's view fields to views looked up by ID in source, and routes clicks
 * on four of those views to the activity's onClick, then undoes all of it in unbind. The
 * constructor looks up each required view, casts it to the field's type and stores it on target.
 * The cancel, cancel-order, pay and back views also get a DebouncingOnClickListener and are kept
 * in private fields so unbind can detach them. target is set in the constructor and cleared last
 * in unbind, so a second unbind call throws.
 */
package com.eldaza.sychandroidapp.module.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.widget.CommonTitleView;

/**
 * T lets the same binding serve OrderDetailActivity or any subclass, since it only writes fields
 * and calls onClick declared on that type.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the "already cleared" marker.
   */
  protected T target;

  /**
   * These four fields keep the clicked views only so unbind can remove their listeners;
   * view2131230921 is the back view, which has no matching field on target.
   */
  private View view2131230783;

  private View view2131230784;

  private View view2131230795;

  private View view2131230921;

  /**
   * findRequiredViewAsType throws when the ID is absent from source or the view has another class,
   * and the quoted text names the field in that error, so a layout lacking any of these IDs fails
   * here at bind time instead of later with a null field.
   */
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvTotalFee'", TextView.class);
    target.tvregStatusDescri = Utils.findRequiredViewAsType(source, R.id.tv_regStatusDescri, "field 'tvregStatusDescri'", TextView.class);
    target.tvPtName = Utils.findRequiredViewAsType(source, R.id.tv_ptName, "field 'tvPtName'", TextView.class);
    target.tvMcid = Utils.findRequiredViewAsType(source, R.id.tv_mcid, "field 'tvMcid'", TextView.class);
    target.tvYbsm = Utils.findRequiredViewAsType(source, R.id.tv_ybsm, "field 'tvYbsm'", TextView.class);
    // relativeYbsm is cast to LinearLayout, so the view with this ID must be a LinearLayout or
    // binding throws.
    target.relativeYbsm = Utils.findRequiredViewAsType(source, R.id.relative_ybsm, "field 'relativeYbsm'", LinearLayout.class);
    target.tvVisitingDate = Utils.findRequiredViewAsType(source, R.id.tv_visitingDate, "field 'tvVisitingDate'", TextView.class);
    target.tvVisitingSchedule = Utils.findRequiredViewAsType(source, R.id.tv_visitingSchedule, "field 'tvVisitingSchedule'", TextView.class);
    target.tvAptOrderId = Utils.findRequiredViewAsType(source, R.id.tv_aptOrderId, "field 'tvAptOrderId'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_deptName, "field 'tvDeptName'", TextView.class);
    target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tv_specName, "field 'tvSpecName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPayStatusDescri = Utils.findRequiredViewAsType(source, R.id.tv_payStatusDescri, "field 'tvPayStatusDescri'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_payNum, "field 'tvPayNum'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.linRefundStatus = Utils.findRequiredViewAsType(source, R.id.lin_refund_status, "field 'linRefundStatus'", LinearLayout.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    target.linRefundAmount = Utils.findRequiredViewAsType(source, R.id.lin_refund_amount, "field 'linRefundAmount'", LinearLayout.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.linRefundReason = Utils.findRequiredViewAsType(source, R.id.lin_refund_reason, "field 'linRefundReason'", LinearLayout.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.linRefundTime = Utils.findRequiredViewAsType(source, R.id.lin_refund_time, "field 'linRefundTime'", LinearLayout.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.linRefundSerialNumber = Utils.findRequiredViewAsType(source, R.id.lin_refund_serial_number, "field 'linRefundSerialNumber'", LinearLayout.class);
    target.tvRefundSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_serial_number, "field 'tvRefundSerialNumber'", TextView.class);
    // The field name differs from its ID: lblPrompt is read from lin_label_prompt.
    target.lblPrompt = Utils.findRequiredViewAsType(source, R.id.lin_label_prompt, "field 'lblPrompt'", LinearLayout.class);
    // Fetched as a plain View first so the same object can be cast into the Button field and also
    // kept for listener registration and later removal.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131230783 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap on cancel does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward the clicked view, so onClick must branch on its ID to tell
        // cancel, cancel order, pay and back apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onClick'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleView'", CommonTitleView.class);
    // wvWarning is read from order_detail_tv and must be a TextView.
    target.wvWarning = Utils.findRequiredViewAsType(source, R.id.order_detail_tv, "field 'wvWarning'", TextView.class);
    // The back view is bound only for its click; no field on target receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the view tree so it is not kept alive
    // through these fields.
    target.tvTotalFee = null;
    target.tvregStatusDescri = null;
    target.tvPtName = null;
    target.tvMcid = null;
    target.tvYbsm = null;
    target.relativeYbsm = null;
    target.tvVisitingDate = null;
    target.tvVisitingSchedule = null;
    target.tvAptOrderId = null;
    target.tvDeptName = null;
    target.tvSpecName = null;
    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.tvPayStatusDescri = null;
    target.tvPayNum = null;
    target.tvRemark = null;
    target.tvPrompt = null;
    target.linRefundStatus = null;
    target.tvRefundStatus = null;
    target.linRefundAmount = null;
    target.tvRefundAmount = null;
    target.linRefundReason = null;
    target.tvRefundReason = null;
    target.linRefundTime = null;
    target.tvRefundTime = null;
    target.linRefundSerialNumber = null;
    target.tvRefundSerialNumber = null;
    target.lblPrompt = null;
    target.btnCancel = null;
    target.btnCancelOrder = null;
    target.btnPay = null;
    target.commonTitleView = null;
    target.wvWarning = null;

    // Removing the listeners matters because each anonymous listener captures target; leaving them
    // would keep the activity reachable from the views.
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;

    // Cleared last, so that the check at the top of unbind fails on any later call.
    this.target = null;
  }
}
