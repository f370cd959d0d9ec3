/*
 * Wires WaitingActivity's views and clicks. The constructor looks up each required view in source,
 * stores it in the target's field, and gives tv_name, btn_query and iv_back a
 * DebouncingOnClickListener that calls onViewClicked. unbind reverses this by nulling the target's
 * view fields and clearing those three listeners, and it can run only once.
 */
package com.eldaza.sychandroidapp.module.waiting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.widget.CommonTitleView;

public class WaitingActivity_ViewBinding<T extends WaitingActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, so a null target means unbind has
   * already run.
   */
  protected T target;

  /**
   * The tv_name view, kept so unbind can clear its listener.
   */
  private View view2131231228;

  /**
   * The btn_query view, kept so unbind can clear its listener.
   */
  private View view2131230799;

  /**
   * The iv_back view, kept so unbind can clear its listener.
   */
  private View view2131230921;

  public WaitingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lisWebview = Utils.findRequiredViewAsType(source, R.id.lis_webview, "field 'lisWebview'", TextView.class);
    // iv_back has no field on the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.recyclerView = null;
    target.tvName = null;
    target.btnQuery = null;
    target.lisWebview = null;

    // Each anonymous listener captures target, so clearing the listeners drops those references.
    view2131231228.setOnClickListener(null);
    view2131231228 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;

    this.target = null;
  }
}
