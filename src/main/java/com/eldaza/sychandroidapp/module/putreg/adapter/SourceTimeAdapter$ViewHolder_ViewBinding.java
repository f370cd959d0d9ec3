/*
 * Binds tvTime, tvRemain and btnOrder of SourceTimeAdapter.ViewHolder from a source_time_item row
 * and nulls them on unbind. unbind throws IllegalStateException if it is called again.
 */
package com.eldaza.sychandroidapp.module.putreg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class SourceTimeAdapter$ViewHolder_ViewBinding<T extends SourceTimeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SourceTimeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvRemain = null;
    target.btnOrder = null;

    this.target = null;
  }
}
