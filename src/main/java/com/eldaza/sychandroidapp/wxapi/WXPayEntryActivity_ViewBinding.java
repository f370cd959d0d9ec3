/*
 * Binds WXPayEntryActivity's result views and routes clicks on the order-info, retry and home
 * buttons to its single onClick(View) method. The constructor finds each id as a required view,
 * failing on a missing id or a wrong type. It stores the typed field and keeps the raw view for
 * later cleanup. unbind() nulls the fields, detaches all three listeners and clears target, and a
 * second call throws IllegalStateException.
 */
package com.eldaza.sychandroidapp.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class WXPayEntryActivity_ViewBinding<T extends WXPayEntryActivity> implements Unbinder {
  protected T target;

  /**
   * Raw button views are kept only so that unbind() can detach their listeners.
   */
  private View orderInfoClickView;
  private View payClickView;
  private View homeClickView;

  public WXPayEntryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imv_pay_result_img = Utils.findRequiredViewAsType(source, R.id.imv_pay_result_img, "field 'imv_pay_result_img'", ImageView.class);
    target.tv_pay_result_desc = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_desc, "field 'tv_pay_result_desc'", TextView.class);
    target.ll_pay_result_operation = Utils.findRequiredViewAsType(source, R.id.ll_pay_result_operation, "field 'll_pay_result_operation'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay_result_order_info, "field 'btn_pay_result_order_info' and method 'onClick'");
    target.btn_pay_result_order_info = Utils.castView(view, R.id.btn_pay_result_order_info, "field 'btn_pay_result_order_info'", TextView.class);
    orderInfoClickView = view;
    // Each listener passes the clicked view p0 through, so onClick switches on its id to pick the
    // action. The debouncing wrapper drops rapid repeat clicks, so a quick double tap starts one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused for each button; the three click-view fields keep the references
    // that unbind() needs.
    view = Utils.findRequiredView(source, R.id.btn_pay_result_pay, "field 'btn_pay_result_pay' and method 'onClick'");
    target.btn_pay_result_pay = Utils.castView(view, R.id.btn_pay_result_pay, "field 'btn_pay_result_pay'", TextView.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_result_home, "field 'btn_pay_result_home' and method 'onClick'");
    target.btn_pay_result_home = Utils.castView(view, R.id.btn_pay_result_home, "field 'btn_pay_result_home'", TextView.class);
    homeClickView = view;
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
    // target also marks the bound state: it is nulled last, so this check guards against a
    // repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_pay_result_img = null;
    target.tv_pay_result_desc = null;
    target.ll_pay_result_operation = null;
    target.btn_pay_result_order_info = null;
    target.btn_pay_result_pay = null;
    target.btn_pay_result_home = null;

    // Each listener is detached before its field is nulled, since that field is the only reference
    // this binding keeps to the view.
    orderInfoClickView.setOnClickListener(null);
    orderInfoClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;

    this.target = null;
  }
}
