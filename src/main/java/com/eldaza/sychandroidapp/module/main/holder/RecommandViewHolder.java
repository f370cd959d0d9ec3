/*
 * Shows a single-image recommendation row. updateItem keeps the data and loads its picture with
 * Glide, and tapping the image opens the detail screen with the data's publish address. The click
 * reads the data field, so it uses whichever item was bound last to this recycled holder.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.base.BaseViewHolder;
import com.eldaza.sychandroidapp.module.main.data.RecommandAdapterData;
import com.eldaza.sychandroidapp.module.news.NewsDetailActivity;

public class RecommandViewHolder extends BaseViewHolder<RecommandAdapterData> {

    @BindView(R.id.image_view)
    ImageView imageView;

    /**
     * Saved by updateItem because it is the only way the click handler can reach the current
     * item's publishUrl.
     */
    private RecommandAdapterData data;

    public RecommandViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void updateItem(RecommandAdapterData data, int position) {
        this.data = data;
        Glide.with(mContext).load(data.pictureUrl).into(imageView);
    }

    @OnClick(R.id.image_view)
    public void onClick() {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        intent.putExtra("url", data.publishUrl);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.holder_item_ad;
    }
}
