/*
 * Binds RegistrationConfirmView's view fields to a source layout and wires its confirm button,
 * following ButterKnife's Unbinder contract. The constructor looks up each id as a required view,
 * so a missing id or a wrong type fails right there. unbind() reverses the binding by nulling the
 * fields, removing the click listener and clearing target, so a second unbind() throws.
 */
package com.eldaza.sychandroidapp.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class RegistrationConfirmView_ViewBinding<T extends RegistrationConfirmView> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can remove its click listener.
   */
  private View buttonOkView;

  public RegistrationConfirmView_ViewBinding(final T target, View source) {
    this.target = target;

    target.textView91 = Utils.findRequiredViewAsType(source, R.id.textView91, "field 'textView91'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDepts = Utils.findRequiredViewAsType(source, R.id.tv_depts, "field 'tvDepts'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    View view;
    // Looked up as a plain View first, so the same instance serves both the typed buttonOk field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", Button.class);
    buttonOkView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // posts one confirmation and not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind(), so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView91 = null;
    target.textView6 = null;
    target.tvTime = null;
    target.tvDepts = null;
    target.tvSpec = null;
    target.tvFee = null;
    target.tvPatient = null;
    target.buttonOk = null;

    buttonOkView.setOnClickListener(null);
    buttonOkView = null;

    this.target = null;
  }
}
