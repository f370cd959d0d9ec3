/*
 * Connects a BannerViewHolder to its layout. The constructor finds view_pager, checks that it is a
 * BGABanner and stores it in target.banner. unbind clears that field and nulls target, so a second
 * unbind throws IllegalStateException.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.eldaza.sychandroidapp.R;

public class BannerViewHolder_ViewBinding<T extends BannerViewHolder> implements Unbinder {
  protected T target;

  public BannerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'banner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;

    this.target = null;
  }
}
