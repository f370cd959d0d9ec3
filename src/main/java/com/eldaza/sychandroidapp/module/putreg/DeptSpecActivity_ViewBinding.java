/*
 * Binds DeptSpecActivity's views: the back button, the title, two department info panels, the
 * radio group, two panels each holding a RecyclerView, a WebView for tips, and eight day radio
 * buttons. The back button is also wired to the activity's onViewClicked. unbind nulls every bound
 * field and removes that click listener.
 */
package com.eldaza.sychandroidapp.module.putreg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class DeptSpecActivity_ViewBinding<T extends DeptSpecActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View ivBackView;

  public DeptSpecActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the ivBack field and the click binding; the text names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView before it is assigned.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvDeptInfo = Utils.findRequiredViewAsType(source, R.id.tv_dept_info, "field 'tvDeptInfo'", LinearLayout.class);
    target.tvDeptZhuanJiaInfo = Utils.findRequiredViewAsType(source, R.id.tv_zhuanjia_info, "field 'tvDeptZhuanJiaInfo'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.linOrdinary = Utils.findRequiredViewAsType(source, R.id.lin_ordinary, "field 'linOrdinary'", LinearLayout.class);
    target.mOrdinaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.ordinary_recycler_view, "field 'mOrdinaryRecyclerView'", RecyclerView.class);
    target.linSpecialNeeds = Utils.findRequiredViewAsType(source, R.id.lin_special_needs, "field 'linSpecialNeeds'", LinearLayout.class);
    target.mSpecialNeedsRecyclerView = Utils.findRequiredViewAsType(source, R.id.special_needs_recycler_view, "field 'mSpecialNeedsRecyclerView'", RecyclerView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_Tips, "field 'mTvTips'", WebView.class);
    // The array keeps layout order, so radioButtons[i] is the button with id radio_dayi, for i
    // from 0 to 7. If any of the eight is missing, binding fails.
    target.radioButtons = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.radio_day0, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.radio_day1, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.radio_day2, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.radio_day3, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.radio_day4, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.radio_day5, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.radio_day6, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.radio_day7, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.toolbarTitle = null;
    target.tvDeptInfo = null;
    target.tvDeptZhuanJiaInfo = null;
    target.radioGroup = null;
    target.linOrdinary = null;
    target.mOrdinaryRecyclerView = null;
    target.linSpecialNeeds = null;
    target.mSpecialNeedsRecyclerView = null;
    target.mTvTips = null;
    target.radioButtons = null;

    // The listener is removed because it holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
