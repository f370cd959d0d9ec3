/*
 * Connects a NewsTitleViewHolder to its layout. tv_title goes to tvTitle. image_view is cast into
 * imageView and also gets a debouncing listener that calls onViewClicked. unbind clears both
 * fields and the listener, and calling it again throws IllegalStateException.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class NewsTitleViewHolder_ViewBinding<T extends NewsTitleViewHolder> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.imageView, so the listener can still be removed after the
   * holder's field is cleared.
   */
  private View imageViewClickable;

  public NewsTitleViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up once as a plain View so that a single lookup serves both the field and the
    // listener. castView then throws, with a message naming the field, if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    imageViewClickable = view;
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

    target.tvTitle = null;
    target.imageView = null;

    imageViewClickable.setOnClickListener(null);
    imageViewClickable = null;

    this.target = null;
  }
}
