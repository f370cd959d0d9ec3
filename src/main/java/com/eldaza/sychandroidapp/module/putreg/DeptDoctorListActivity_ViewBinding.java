/*
 * Binds the activity's RecyclerView and the LinearLayout with id lin_null_myDoctor_result into its
 * fields. Each lookup throws IllegalStateException if the id is missing or the type differs.
 * unbind nulls both fields and then the target, so a second call throws.
 */
package com.eldaza.sychandroidapp.module.putreg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class DeptDoctorListActivity_ViewBinding<T extends DeptDoctorListActivity> implements Unbinder {
  protected T target;

  public DeptDoctorListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.linNullMyDoctorResult = Utils.findRequiredViewAsType(source, R.id.lin_null_myDoctor_result, "field 'linNullMyDoctorResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.linNullMyDoctorResult = null;

    this.target = null;
  }
}
