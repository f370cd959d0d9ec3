/*
 * Renders department names with the same row layout as DeptListAdapter. The selected entry is
 * marked only by bold 16sp text, and colors and background are left as they are.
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

public class DeptTwoListAdapter extends BaseQuickAdapter<DeptsResult, BaseViewHolder> {
    private Context mActivity;

    public DeptTwoListAdapter(List<DeptsResult> aData, Context activity) {
        super(R.layout.list_item_depts, aData);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeptsResult deptsResult) {
        if (deptsResult != null) {
            baseViewHolder.setText(R.id.title, deptsResult.getDeptName());
            TextView tv = baseViewHolder.getView(R.id.title);
            TextPaint tp = tv.getPaint();
            if (deptsResult.isSelected()) {
                // The else branch resets boldness and size, so recycled rows do not keep the
                // selected styling.
                tp.setFakeBoldText(true); //字体加粗模式
                tv.setTextSize(16);
            } else {
                tp.setFakeBoldText(false);
                tv.setTextSize(14);
            }
        }
    }
}
