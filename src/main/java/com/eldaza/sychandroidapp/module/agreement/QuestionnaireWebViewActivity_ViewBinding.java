/*
 * Assigns QuestionnaireWebViewActivity's title bar and WebView from the layout by id, failing if
 * either is missing or has the wrong type. unbind sets both fields to null and throws if it is
 * called a second time.
 */
package com.eldaza.sychandroidapp.module.agreement;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.widget.CommonTitleView;

public class QuestionnaireWebViewActivity_ViewBinding<T extends QuestionnaireWebViewActivity> implements Unbinder {
  protected T target;

  public QuestionnaireWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mContentWv = Utils.findRequiredViewAsType(source, R.id.uni_web_view, "field 'mContentWv'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommonTitleView = null;
    target.mContentWv = null;

    // Clearing target makes any repeated unbind hit the IllegalStateException above.
    this.target = null;
  }
}
