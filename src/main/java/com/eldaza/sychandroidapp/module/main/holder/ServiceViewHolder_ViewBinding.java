/*
 * Binds the recycler_view RecyclerView into the holder's recyclerView field. unbind nulls that
 * field and then the target; the null target is what makes a repeated unbind throw
 * IllegalStateException.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class ServiceViewHolder_ViewBinding<T extends ServiceViewHolder> implements Unbinder {
  protected T target;

  public ServiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
