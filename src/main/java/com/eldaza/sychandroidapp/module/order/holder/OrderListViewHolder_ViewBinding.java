/*
 * Connects OrderListViewHolder's view fields to the row's child views by id and routes taps on the
 * container and three buttons to its onViewClicked. The constructor does all lookups and listener
 * setup at once; unbind reverses it, nulling each field and detaching each listener, after which
 * the binding cannot be used again.
 */
package com.eldaza.sychandroidapp.module.order.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class OrderListViewHolder_ViewBinding<T extends OrderListViewHolder> implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View btnOrderView;
  private View btnOrderUnlockView;
  private View btnOrderCanelView;
  private View llContainerView;

  public OrderListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw an exception naming the field when the id is missing from the layout
    // or the view has another type, so layout and fields must change together.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDeptspec = Utils.findRequiredViewAsType(source, R.id.tv_deptspec, "field 'tvDeptspec'", TextView.class);
    target.tvVisittime = Utils.findRequiredViewAsType(source, R.id.tv_visittime, "field 'tvVisittime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.layoutPayNoticeTime = Utils.findRequiredViewAsType(source, R.id.layout_pay_notice_time, "field 'layoutPayNoticeTime'", LinearLayout.class);
    // These two are bound as text views but get no click listener.
    target.btnOrderCar = Utils.findRequiredViewAsType(source, R.id.btn_order_car, "field 'btnOrderCar'", TextView.class);
    target.btnParking = Utils.findRequiredViewAsType(source, R.id.btn_parking, "field 'btnParking'", TextView.class);
    View view;
    // Clickable views are fetched untyped first, kept for the listener, then cast for the holder's
    // field.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    // The debouncing listener drops further clicks, across all such listeners, until the main
    // thread runs its next posted task, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_unlock, "field 'btnOrderUnlock' and method 'onViewClicked'");
    target.btnOrderUnlock = Utils.castView(view, R.id.btn_order_unlock, "field 'btnOrderUnlock'", Button.class);
    btnOrderUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_canel, "field 'btnOrderCanel' and method 'onViewClicked'");
    target.btnOrderCanel = Utils.castView(view, R.id.btn_order_canel, "field 'btnOrderCanel'", Button.class);
    btnOrderCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button bar is bound for visibility changes only.
    target.rlRegOrderOperation = Utils.findRequiredViewAsType(source, R.id.rl_reg_order_operation, "field 'rlRegOrderOperation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer' and method 'onViewClicked'");
    target.llContainer = Utils.castView(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    llContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the row's views be released even while the holder object lives on.
    target.tvName = null;
    target.tvCard = null;
    target.tvState = null;
    target.tvDeptspec = null;
    target.tvVisittime = null;
    target.tvOrderTime = null;
    target.tvPayTime = null;
    target.layoutPayNoticeTime = null;
    target.btnOrderCar = null;
    target.btnParking = null;
    target.btnOrder = null;
    target.btnOrderUnlock = null;
    target.btnOrderCanel = null;
    target.rlRegOrderOperation = null;
    target.llContainer = null;

    // Removing the listeners drops their reference to the target.
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnOrderUnlockView.setOnClickListener(null);
    btnOrderUnlockView = null;
    btnOrderCanelView.setOnClickListener(null);
    btnOrderCanelView = null;
    llContainerView.setOnClickListener(null);
    llContainerView = null;

    this.target = null;
  }
}
