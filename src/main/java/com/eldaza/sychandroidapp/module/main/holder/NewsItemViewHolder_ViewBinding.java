/*
 * Connects a NewsItemViewHolder to its layout. The constructor looks up four views into the
 * holder's fields and attaches a debouncing listener on rl_container that calls onClick. unbind
 * reverses both steps by clearing the fields and removing the listener, and a second call throws
 * IllegalStateException.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class NewsItemViewHolder_ViewBinding<T extends NewsItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener, because the holder has no field for this view.
   */
  private View rlContainer;

  public NewsItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    // Stored as a plain View because the holder declares it that way, so no type check is made.
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    View view;
    view = Utils.findRequiredView(source, R.id.rl_container, "method 'onClick'");
    rlContainer = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one. A quick double tap therefore does not start the detail screen twice.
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

    target.ivThumbnail = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.viewDot = null;

    // Removing the listener drops the listener's reference to target.
    rlContainer.setOnClickListener(null);
    rlContainer = null;

    this.target = null;
  }
}
