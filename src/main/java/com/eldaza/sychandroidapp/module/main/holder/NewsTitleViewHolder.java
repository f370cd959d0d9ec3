/*
 * Shows a section heading row. updateItem writes the title text, and the heading image is bound
 * and routed to onViewClicked.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.base.BaseViewHolder;
import com.eldaza.sychandroidapp.module.main.data.NewsTitleAdapterData;

public class NewsTitleViewHolder extends BaseViewHolder<NewsTitleAdapterData> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_view)
    ImageView imageView;

    public NewsTitleViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    /**
     * Only the text changes per row; the image keeps whatever the layout defines.
     */
    @Override
    public void updateItem(NewsTitleAdapterData data, int position) {
        tvTitle.setText(data.title);
    }

    @Override
    public int getContentViewId() {
        return R.layout.holder_item_title;
    }

    /**
     * Invoked through the debouncing listener set in NewsTitleViewHolder_ViewBinding.
     */
    @OnClick(R.id.image_view)
    public void onViewClicked() {
    }
}
