/*
 * Binds DeptsActivity's two RecyclerViews and the text button by id, and attaches a click listener
 * on the back button that calls onViewClicked. unbind nulls the three fields and removes that
 * listener.
 */
package com.eldaza.sychandroidapp.module.putreg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class DeptsActivity_ViewBinding<T extends DeptsActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public DeptsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerViewOne = Utils.findRequiredViewAsType(source, R.id.recycler_view_one, "field 'recyclerViewOne'", RecyclerView.class);
    target.recyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recycler_view_two, "field 'recyclerViewTwo'", RecyclerView.class);
    target.btnWriteOutpatientDepartment = Utils.findRequiredViewAsType(source, R.id.btn_write_Outpatient_Department, "field 'btnWriteOutpatientDepartment'", TextView.class);
    // The back button has only a click binding and no field, so the view is held in ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewOne = null;
    target.recyclerViewTwo = null;
    target.btnWriteOutpatientDepartment = null;

    // The listener must be removed here, because the field assignments above never touch it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
