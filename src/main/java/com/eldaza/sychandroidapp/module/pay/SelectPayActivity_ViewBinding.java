/*
 * Butter Knife binding for SelectPayActivity. The constructor fills six view fields from source
 * and throws if a required view is missing or has the wrong type. unbind clears them and can run
 * only once. No listeners are attached here, because the activity sets its own in initViews.
 */
package com.eldaza.sychandroidapp.module.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class SelectPayActivity_ViewBinding<T extends SelectPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mCbPayWx = Utils.findRequiredViewAsType(source, R.id.cb_pay_wx, "field 'mCbPayWx'", ImageView.class);
    target.mCbPayAli = Utils.findRequiredViewAsType(source, R.id.cb_pay_ali, "field 'mCbPayAli'", ImageView.class);
    target.mWxLin = Utils.findRequiredViewAsType(source, R.id.wx_lin, "field 'mWxLin'", LinearLayout.class);
    target.mAliLin = Utils.findRequiredViewAsType(source, R.id.ali_lin, "field 'mAliLin'", LinearLayout.class);
    target.btnGoPay = Utils.findRequiredViewAsType(source, R.id.btn_go_pay, "field 'btnGoPay'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPrice = null;
    target.mCbPayWx = null;
    target.mCbPayAli = null;
    target.mWxLin = null;
    target.mAliLin = null;
    target.btnGoPay = null;

    this.target = null;
  }
}
