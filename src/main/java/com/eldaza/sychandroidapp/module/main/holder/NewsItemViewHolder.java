/*
 * Binds a news row. updateItem stores the article, loads its picture into the thumbnail with
 * Glide, and sets the title and subtitle. A tap on the row container opens the detail screen with
 * the stored article's publish address. The click reads the result field, so it follows the latest
 * updateItem call on this recycled holder.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.base.BaseViewHolder;
import com.eldaza.sychandroidapp.module.main.data.NewsItemAdapterData;
import com.eldaza.sychandroidapp.module.main.entity.ArticlesResult;
import com.eldaza.sychandroidapp.module.news.NewsDetailActivity;

public class NewsItemViewHolder extends BaseViewHolder<NewsItemAdapterData> {

    @BindView(R.id.iv_thumbnail)

    ImageView ivThumbnail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.view_dot)
    View viewDot;

    /**
     * The article bound last; onClick reads its publishUrl.
     */
    public ArticlesResult result;

    public NewsItemViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void updateItem(NewsItemAdapterData data, int position) {

        this.result = data.articlesResult;
        Glide.with(mContext).load(result.picturelUrl).into(ivThumbnail);

        tvTitle.setText(result.title);
        tvSubtitle.setText(result.subTitle);
    }

    /**
     * The binding class wires this to the rl_container view through a debouncing listener.
     */
    @OnClick(R.id.rl_container)
    public void onClick() {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        intent.putExtra("url",result.publishUrl);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.holder_item_news_item;
    }
}
