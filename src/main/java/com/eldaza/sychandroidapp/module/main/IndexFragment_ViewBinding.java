/*
 * Binds the rv_viewpager RecyclerView into the fragment's rvViewPager field;
 * findRequiredViewAsType throws when that view is missing or has another type. unbind clears the
 * field and the target, so a second unbind throws IllegalStateException.
 */
package com.eldaza.sychandroidapp.module.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  public IndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvViewPager = Utils.findRequiredViewAsType(source, R.id.rv_viewpager, "field 'rvViewPager'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvViewPager = null;

    this.target = null;
  }
}
