/*
 * Connects LisNewListActivity's six view fields to their layout ids and routes taps on the date
 * row ll_report_list_choose_date to the activity's onClick. Each required lookup fails if its view
 * is absent or of the wrong type. unbind may run only once; it clears the fields and detaches the
 * click listener.
 */
package com.eldaza.sychandroidapp.module.lis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class LisNewListActivity_ViewBinding<T extends LisNewListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the date row so that unbind can remove its listener after the fields are cleared.
   */
  private View view2131230965;

  public LisNewListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvReportListCardName = Utils.findRequiredViewAsType(source, R.id.tv_report_list_card_name, "field 'tvReportListCardName'", TextView.class);
    target.tvReportListCardNum = Utils.findRequiredViewAsType(source, R.id.tv_report_list_card_num, "field 'tvReportListCardNum'", TextView.class);
    target.tvReportListChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_report_list_choose_date, "field 'tvReportListChooseDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.RelativeLayoutNoData = Utils.findRequiredViewAsType(source, R.id.RelativeLayout_no_data, "field 'RelativeLayoutNoData'", RelativeLayout.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_report_list_choose_date, "method 'onClick'");
    view2131230965 = view;
    // The debouncing listener suppresses rapid repeat taps. It forwards the clicked view to
    // onClick, which checks the view's id before opening the picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportListCardName = null;
    target.tvReportListCardNum = null;
    target.tvReportListChooseDate = null;
    target.recyclerView = null;
    target.RelativeLayoutNoData = null;
    target.tvTxt = null;

    // Removing the listener drops the listener's captured reference to the activity, so the
    // unbound activity is no longer reachable through this view.
    view2131230965.setOnClickListener(null);
    view2131230965 = null;

  }
}
