/*
 * Wires RegisterAgreementActivity's WebView and agree-button fields and sends clicks on the agree
 * and refuse buttons to onClick, which picks the result code by view id. The two clickable views
 * are kept so that unbind can remove their listeners. unbind also sets the fields to null and
 * rejects a second call.
 */
package com.eldaza.sychandroidapp.module.agreement;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class RegisterAgreementActivity_ViewBinding<T extends RegisterAgreementActivity> implements Unbinder {
  protected T target;

  private View view2131230780;

  private View view2131230802;

  public RegisterAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refuse button is only a click source and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onClick'");
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.btnAgree = null;

    // Removing the listeners drops their references to the activity.
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;

    this.target = null;
  }
}
