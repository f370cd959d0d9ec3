/*
 * Connects PutRegViewHolder's fields to views found by id in the source view, and routes clicks on
 * fl_put_reg to onViewClicked. Construct it once with the holder and its root view. unbind undoes
 * every assignment and may run only once.
 */
package com.eldaza.sychandroidapp.module.putreg.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.widget.CircleImageView;

public class PutRegViewHolder_ViewBinding<T extends PutRegViewHolder> implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View flPutRegView;

  public PutRegViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout missing these ids fails at binding time.
    target.llPutReg = Utils.findRequiredViewAsType(source, R.id.ll_put_reg, "field 'llPutReg'", LinearLayout.class);
    target.ivPutReg = Utils.findRequiredViewAsType(source, R.id.iv_put_reg, "field 'ivPutReg'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_put_reg, "field 'flPutReg' and method 'onViewClicked'");
    target.flPutReg = Utils.castView(view, R.id.fl_put_reg, "field 'flPutReg'", FrameLayout.class);
    flPutRegView = view;
    // DebouncingOnClickListener drops clicks that come right after a handled one, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPutReg = null;
    target.ivPutReg = null;
    target.flPutReg = null;
    target.tvTag = null;

    // Clearing the listener releases its reference to the target holder.
    flPutRegView.setOnClickListener(null);
    flPutRegView = null;

    this.target = null;
  }
}
