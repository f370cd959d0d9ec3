/*
 * Connects AgreementActivity's layout to its fields and its click handler. The constructor looks
 * up each view by id and assigns it to the matching field. It keeps the three clickable views so
 * that unbind can detach their listeners later. All three listeners forward to onViewClicked,
 * which chooses an action by view id. unbind clears the fields and listeners and may be called
 * only once.
 */
package com.eldaza.sychandroidapp.module.agreement;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
  protected T target;

  private View view2131230951;

  private View view2131230780;

  private View view2131230921;

  public AgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into the error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The consent row is both a field and a click source, so it is looked up once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.lin_select_agreement, "field 'linSelectAgreement' and method 'onViewClicked'");
    target.linSelectAgreement = Utils.castView(view, R.id.lin_select_agreement, "field 'linSelectAgreement'", LinearLayout.class);
    view2131230951 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // posting, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageSelectAgreement = Utils.findRequiredViewAsType(source, R.id.image_select_agreement, "field 'imageSelectAgreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has no field on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind, a second call fails here instead of
    // dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.toolbarTitle = null;
    target.linSelectAgreement = null;
    target.imageSelectAgreement = null;
    target.btnAgree = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;

    this.target = null;
  }
}
