/*
 * Connects the view fields of SourceAdapter.ViewHolder to the views of an inflated source_item row
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this
 * constructor. unbind may be called only once.
 */
package com.eldaza.sychandroidapp.module.putreg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class SourceAdapter$ViewHolder_ViewBinding<T extends SourceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SourceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks the id or the view has a different type,
    // naming the field from the description string, so the layout and the holder must stay in
    // step.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSourceStatusCn = Utils.findRequiredViewAsType(source, R.id.tv_sourceStatusCn, "field 'tvSourceStatusCn'", TextView.class);
    target.mRelativeSourceStatus = Utils.findRequiredViewAsType(source, R.id.relative_source_status, "field 'mRelativeSourceStatus'", RelativeLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvSelectSource = Utils.findRequiredViewAsType(source, R.id.tv_select_source, "field 'tvSelectSource'", TextView.class);
    target.recyclerViewDeptSourceTime = Utils.findRequiredViewAsType(source, R.id.recycler_view_dept_source_time, "field 'recyclerViewDeptSourceTime'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvSourceStatusCn = null;
    target.mRelativeSourceStatus = null;
    target.tvFee = null;
    target.tvSelectSource = null;
    target.recyclerViewDeptSourceTime = null;

    // Clearing target is what lets the check above detect a repeated call.
    this.target = null;
  }
}
