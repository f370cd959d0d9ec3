/*
 * Binds RegDeptInfoActivity's title view and WebView by id, and unbind clears both fields.
 */
package com.eldaza.sychandroidapp.module.putreg;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.widget.CommonTitleView;

public class RegDeptInfoActivity_ViewBinding<T extends RegDeptInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Both lookups fail with an error naming the field if a view is missing or has another type.
   */
  public RegDeptInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonTitleView.class);
    target.deptInfoWebView = Utils.findRequiredViewAsType(source, R.id.dept_info_webView, "field 'deptInfoWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitle = null;
    target.deptInfoWebView = null;

    this.target = null;
  }
}
