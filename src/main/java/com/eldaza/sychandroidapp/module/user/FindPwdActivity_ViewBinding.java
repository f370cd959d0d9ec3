/*
 * Binds FindPwdActivity's view fields to layout views by id and routes clicks on the code,
 * register and back views to its onViewClicked. The constructor looks up every view from the given
 * source. The three clickable views are also kept in private fields so unbind can detach their
 * listeners. unbind clears the target's fields and listeners, and a second call throws.
 */
package com.eldaza.sychandroidapp.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class FindPwdActivity_ViewBinding<T extends FindPwdActivity> implements Unbinder {
  protected T target;

  private View viewBtnCode;

  private View viewBtnRegister;

  private View viewIvBack;

  /**
   * Each findRequired call throws an exception naming the field if the id is missing from source,
   * so the layout must contain all of these ids.
   */
  public FindPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    // The same view object is stored both in the target field and in viewBtnCode, which unbind
    // uses to detach the listener.
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    viewBtnCode = view;
    // DebouncingOnClickListener ignores a repeat click delivered before the previous one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewCodeVertical = Utils.findRequiredView(source, R.id.view_code_vertical, "field 'viewCodeVertical'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.viewCode = Utils.findRequiredView(source, R.id.view_code, "field 'viewCode'");
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.viewPwd = Utils.findRequiredView(source, R.id.view_pwd, "field 'viewPwd'");
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    target.viewPwdAgain = Utils.findRequiredView(source, R.id.view_pwd_again, "field 'viewPwdAgain'");
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon is bound only for clicks; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.viewPhone = null;
    target.btnCode = null;
    target.viewCodeVertical = null;
    target.etCode = null;
    target.rlCode = null;
    target.viewCode = null;
    target.etPwd = null;
    target.viewPwd = null;
    target.etPwdAgain = null;
    target.viewPwdAgain = null;
    target.btnRegister = null;

    // The listeners capture the target activity, so they are removed to stop the views from
    // keeping it reachable.
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // Clearing target last is what makes a second unbind call hit the exception above.
    this.target = null;
  }
}
