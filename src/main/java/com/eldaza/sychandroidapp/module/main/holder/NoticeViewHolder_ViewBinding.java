/*
 * Finds iv_info and tv_info in the row and stores them, type-checked, in the holder's ivInfo and
 * tvInfo. A missing or mistyped view throws during construction. unbind nulls both fields and this
 * binding's target, so a second unbind throws IllegalStateException.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class NoticeViewHolder_ViewBinding<T extends NoticeViewHolder> implements Unbinder {
  protected T target;

  public NoticeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivInfo = null;
    target.tvInfo = null;

    this.target = null;
  }
}
