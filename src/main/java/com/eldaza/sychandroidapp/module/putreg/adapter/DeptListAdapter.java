/*
 * Renders department names with BaseQuickAdapter and highlights the entry whose isSelected flag is
 * true. That entry gets a white background and green, bold, 16sp text, while other entries get
 * gray 14sp text on a light background. Selection lives on the DeptsResult items, and this adapter
 * only reflects it when rows are bound.
 */
package com.eldaza.sychandroidapp.module.putreg.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.putreg.entity.DeptsResult;

import java.util.List;

public class DeptListAdapter extends BaseQuickAdapter<DeptsResult, BaseViewHolder> {
    private Context mActivity;

    public DeptListAdapter(List<DeptsResult> aData, Context activity) {
        super(R.layout.list_item_depts, aData);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeptsResult deptsResult) {
        if (deptsResult != null) {
            baseViewHolder.setText(R.id.title, deptsResult.getDeptName());
            TextView tv= baseViewHolder.getView(R.id.title);
            TextPaint tp = tv.getPaint();
            // Both branches set color, boldness, size and background, so a recycled row never
            // keeps the look of a previously selected one.
            if (deptsResult.isSelected()) {
                baseViewHolder.setBackgroundColor(R.id.relative_dept_item,mActivity.getResources().getColor(R.color.cffffffff));
                tv.setTextColor(mActivity.getResources().getColor(R.color.c09BB07));
                tp.setFakeBoldText(true); //字体加粗模式
                // setTextSize(float) takes sp units.
                tv.setTextSize(16);
            } else {
                tv.setTextColor(mActivity.getResources().getColor(R.color.c333333));
                tp.setFakeBoldText(false);
                tv.setTextSize(14);
                baseViewHolder.setBackgroundColor(R.id.relative_dept_item,mActivity.getResources().getColor(R.color.cEFEFEF));
            }
        }
    }
}
