/*
 * Binds NewsDetailActivity's web view, title view and back-button click by id from the source
 * view, and unbind undoes all of it. Each required lookup throws if its id is missing from the
 * layout. The back view is stored in a field so that unbind can detach its listener.
 */
package com.eldaza.sychandroidapp.module.news;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.widget.CommonTitleView;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
  protected T target;

  private View view2131230921;

  public NewsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleView'", CommonTitleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230921 = view;
    // ButterKnife's debouncing listener ignores a repeated click that arrives before the current
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.commonTitleView = null;

    view2131230921.setOnClickListener(null);
    view2131230921 = null;

    this.target = null;
  }
}
