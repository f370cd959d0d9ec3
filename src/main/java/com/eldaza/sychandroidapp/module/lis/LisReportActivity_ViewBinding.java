/*
 * Attaches LisReportActivity's five view fields to their layout ids and sends taps on iv_back to
 * the activity's no-argument onClick, which ignores the clicked view. A missing or mistyped view
 * makes its lookup fail. unbind may run only once; a second call throws IllegalStateException
 * before anything else changes.
 */
package com.eldaza.sychandroidapp.module.lis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class LisReportActivity_ViewBinding<T extends LisReportActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can clear the back button's listener.
   */
  private View view2131230921;

  public LisReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvreportInfoPatName = Utils.findRequiredViewAsType(source, R.id.tv_report_info_pat_name, "field 'tvreportInfoPatName'", TextView.class);
    target.tvReportInfoPatSex = Utils.findRequiredViewAsType(source, R.id.tv_report_info_pat_sex, "field 'tvReportInfoPatSex'", TextView.class);
    target.tvReportInfoReportName = Utils.findRequiredViewAsType(source, R.id.tv_report_info_report_name, "field 'tvReportInfoReportName'", TextView.class);
    target.tvReportInfoReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_info_report_time, "field 'tvReportInfoReportTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230921 = view;
    // Wrapped in a debouncing listener, so repeated taps in quick succession are suppressed before
    // they reach onClick.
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
    // Clearing target first makes any later unbind hit the null check and throw.
    this.target = null;

    target.tvreportInfoPatName = null;
    target.tvReportInfoPatSex = null;
    target.tvReportInfoReportName = null;
    target.tvReportInfoReportTime = null;
    target.recyclerView = null;

    view2131230921.setOnClickListener(null);
    view2131230921 = null;

  }
}
