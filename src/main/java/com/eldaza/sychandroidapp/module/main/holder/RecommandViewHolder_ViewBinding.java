/*
 * Connects a RecommandViewHolder to its layout. image_view is stored in imageView and also gets a
 * debouncing click listener that calls onClick. unbind clears the field, detaches the listener and
 * nulls the target, after which another unbind throws IllegalStateException.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class RecommandViewHolder_ViewBinding<T extends RecommandViewHolder> implements Unbinder {
  protected T target;

  /**
   * A separate reference to the clicked view, needed in unbind because target.imageView is nulled
   * before the listener is removed.
   */
  private View imageViewClickable;

  public RecommandViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    imageViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    imageViewClickable.setOnClickListener(null);
    imageViewClickable = null;

    this.target = null;
  }
}
