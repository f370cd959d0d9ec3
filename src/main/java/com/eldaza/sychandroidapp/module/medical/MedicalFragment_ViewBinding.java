/*
 * Looks up the fragment's back icon, list and bind button by id in the given root view and stores
 * them in its fields, throwing if any view is missing or has the wrong type. unbind nulls those
 * fields and may run only once per binding.
 */
package com.eldaza.sychandroidapp.module.medical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class MedicalFragment_ViewBinding<T extends MedicalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MedicalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mbtnbind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'mbtnbind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.recyclerView = null;
    target.mbtnbind = null;

    this.target = null;
  }
}
