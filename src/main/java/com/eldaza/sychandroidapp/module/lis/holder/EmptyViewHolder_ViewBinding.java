/*
 * Fills EmptyViewHolder's ivNothing and tvTxt by id from the source view. Construction fails if
 * either view is missing or has the wrong type. unbind clears both fields and drops the target.
 */
package com.eldaza.sychandroidapp.module.lis.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class EmptyViewHolder_ViewBinding<T extends EmptyViewHolder> implements Unbinder {
  protected T target;

  public EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivNothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'ivNothing'", ImageView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNothing = null;
    target.tvTxt = null;

    this.target = null;
  }
}
