/*
 * Butter Knife binding for PayResultActivity. The constructor looks up each annotated view in
 * source, assigns it to the matching activity field and puts a debounced click listener on the
 * three buttons that forwards to onClick. unbind reverses this by clearing the fields and removing
 * the listeners, and it can run only once.
 */
package com.eldaza.sychandroidapp.module.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

/**
 * Keeps the three clickable views so unbind can remove their listeners.
 */
public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
  protected T target;

  private View orderInfoClickable;

  private View payClickable;

  private View homeClickable;

  @UiThread
  public PayResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // description string names the field in that error.
    target.imv_pay_result_img = Utils.findRequiredViewAsType(source, R.id.imv_pay_result_img, "field 'imv_pay_result_img'", ImageView.class);
    target.tv_pay_result_desc = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_desc, "field 'tv_pay_result_desc'", TextView.class);
    target.ll_pay_result_operation = Utils.findRequiredViewAsType(source, R.id.ll_pay_result_operation, "field 'll_pay_result_operation'", LinearLayout.class);
    // Each button is first found as a plain View so the same instance can be cast into its field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_pay_result_order_info, "field 'btn_pay_result_order_info' and method 'onClick'");
    target.btn_pay_result_order_info = Utils.castView(view, R.id.btn_pay_result_order_info, "field 'btn_pay_result_order_info'", TextView.class);
    orderInfoClickable = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_result_pay, "field 'btn_pay_result_pay' and method 'onClick'");
    target.btn_pay_result_pay = Utils.castView(view, R.id.btn_pay_result_pay, "field 'btn_pay_result_pay'", TextView.class);
    payClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_result_home, "field 'btn_pay_result_home' and method 'onClick'");
    target.btn_pay_result_home = Utils.castView(view, R.id.btn_pay_result_home, "field 'btn_pay_result_home'", TextView.class);
    homeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_pay_result_img = null;
    target.tv_pay_result_desc = null;
    target.ll_pay_result_operation = null;
    target.btn_pay_result_order_info = null;
    target.btn_pay_result_pay = null;
    target.btn_pay_result_home = null;

    // Removing the listeners stops the views from keeping this binding and the activity reachable.
    orderInfoClickable.setOnClickListener(null);
    orderInfoClickable = null;
    payClickable.setOnClickListener(null);
    payClickable = null;
    homeClickable.setOnClickListener(null);
    homeClickable = null;

    this.target = null;
  }
}
