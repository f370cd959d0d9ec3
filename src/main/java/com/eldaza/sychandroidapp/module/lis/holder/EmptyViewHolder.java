/*
 * Displays a no-data row. updateItem copies the EmptyAdapterData text into tvTxt, while ivNothing
 * stays as the layout defines it. Both fields are filled from the row view by
 * EmptyViewHolder_ViewBinding.
 */
package com.eldaza.sychandroidapp.module.lis.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.base.BaseViewHolder;
import com.eldaza.sychandroidapp.module.lis.data.EmptyAdapterData;

public class EmptyViewHolder extends BaseViewHolder<EmptyAdapterData> {
    @BindView(R.id.iv_nothing)
    ImageView ivNothing;
    @BindView(R.id.tv_txt)
    TextView tvTxt;

    public EmptyViewHolder(View itemView, BaseRecyclerAdapter adapterData) {
        super(itemView, adapterData);
    }


    @Override
    public void updateItem(final EmptyAdapterData model, int position) {
        // model must not be null, since its text field is read directly.
        tvTxt.setText(model.text);
    }



    @Override
    public int getContentViewId() {
        return R.layout.holder_item_no_data;
    }
}
