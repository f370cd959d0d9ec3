/*
 * Fills WaitingAdapter.ViewHolder's six view fields by id from the inflated item view, and clears
 * them again on unbind. ButterKnife.bind(this, itemView) in the holder's constructor finds this
 * class by its name and constructs it.
 */
package com.eldaza.sychandroidapp.module.waiting.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class WaitingAdapter$ViewHolder_ViewBinding<T extends WaitingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType fails with an exception if an id is absent
   * from the layout or the view has another class, so the layout must contain all six ids.
   */
  public WaitingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tv_specName, "field 'tvSpecName'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvIsMiss = Utils.findRequiredViewAsType(source, R.id.tv_isMiss, "field 'tvIsMiss'", TextView.class);
    target.tvAheadNumber = Utils.findRequiredViewAsType(source, R.id.tv_aheadNumber, "field 'tvAheadNumber'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llWaitingInfo = Utils.findRequiredViewAsType(source, R.id.ll_waiting_info, "field 'llWaitingInfo'", LinearLayout.class);
  }

  /**
   * Nulls the holder's fields first and then its own target, so a second call throws instead of
   * clearing twice.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSpecName = null;
    target.tvOrderNumber = null;
    target.tvIsMiss = null;
    target.tvAheadNumber = null;
    target.llContainer = null;
    target.llWaitingInfo = null;

    this.target = null;
  }
}
