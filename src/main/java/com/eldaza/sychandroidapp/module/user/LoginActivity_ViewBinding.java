/*
 * Binds the login screen's views into a LoginActivity and sends their clicks back to it. The
 * constructor looks up each id in the source view and stores the views in the target's fields. It
 * gives the login, forgot, register and close views a debouncing listener, and all four listeners
 * call the single target.onViewClicked, which must tell them apart by view id. Those four views
 * are also kept in private fields so unbind can detach their listeners. unbind clears everything
 * and may run only once.
 */
package com.eldaza.sychandroidapp.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.widget.CommonTitleView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewBtnLogin;

  private View viewTvForget;

  private View viewTvRegister;

  private View viewIvClose;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleView'", CommonTitleView.class);
    // The close image has no field in the target; it is looked up only so it can receive clicks.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The fields were already cleared by the first unbind, so a repeat call fails here instead of
    // acting on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.etPhone = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.tvForget = null;
    target.tvRegister = null;
    target.commonTitleView = null;

    // Removing each listener drops the anonymous class that captured the target, so a view that
    // outlives the activity no longer keeps it reachable.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
