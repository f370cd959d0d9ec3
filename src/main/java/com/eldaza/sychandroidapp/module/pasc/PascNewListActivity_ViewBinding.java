/*
 * Connects PascNewListActivity's view fields and its date-row click handler to the inflated
 * layout, and releases them again. The constructor looks up each view by resource id with
 * Butterknife's required lookups, which throw if a view is missing or of the wrong type. It then
 * forwards clicks on the date-choice row to target.onClick. unbind nulls every field it set and
 * removes the click listener.
 */
package com.eldaza.sychandroidapp.module.pasc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class PascNewListActivity_ViewBinding<T extends PascNewListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the date-choice row.
     */
    private View view2131230965;

    public PascNewListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvReportListCardName = Utils.findRequiredViewAsType(source, R.id.tv_report_list_card_name, "field 'tvReportListCardName'", TextView.class);
        target.tvReportListCardNum = Utils.findRequiredViewAsType(source, R.id.tv_report_list_card_num, "field 'tvReportListCardNum'", TextView.class);
        target.tvReportListChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_report_list_choose_date, "field 'tvReportListChooseDate'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.RelativeLayoutNoData = Utils.findRequiredViewAsType(source, R.id.RelativeLayout_no_data, "field 'RelativeLayoutNoData'", RelativeLayout.class);
        target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
        view2131230965 = Utils.findRequiredView(source, R.id.ll_report_list_choose_date, "method 'onClick'");
        // Butterknife's debouncing listener ignores further clicks until its posted re-enable
        // runs, so a fast double tap reaches onClick once.
        view2131230965.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReportListCardName = null;
        target.tvReportListCardNum = null;
        target.tvReportListChooseDate = null;
        target.recyclerView = null;
        target.RelativeLayoutNoData = null;
        target.tvTxt = null;

        view2131230965.setOnClickListener(null);
        view2131230965 = null;
    }
}
