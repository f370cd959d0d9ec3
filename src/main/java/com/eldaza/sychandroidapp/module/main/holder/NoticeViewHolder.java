/*
 * Shows a notice row. Each update sets the fixed voice icon and the notice text taken from
 * NoticeAdapterData.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.base.BaseViewHolder;
import com.eldaza.sychandroidapp.module.main.data.NoticeAdapterData;

public class NoticeViewHolder extends BaseViewHolder<NoticeAdapterData> {

    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    public NoticeViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void updateItem(NoticeAdapterData data, int position) {
        // The same drawable is set on every bind, so every notice row shows the same icon whatever
        // its text.
        ivInfo.setImageResource(R.drawable.voice);
        tvInfo.setText(data.title);
    }

    @Override
    public int getContentViewId() {
        return R.layout.holder_item_new_version;
    }
}
