/*
 * Wraps one article for a news row in the list. getItemViewType reports the news item layout
 * resource id as this row's type.
 */
package com.eldaza.sychandroidapp.module.main.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;
import com.eldaza.sychandroidapp.module.main.entity.ArticlesResult;

public class NewsItemAdapterData implements BaseAdapterData{

    public ArticlesResult articlesResult;

    public NewsItemAdapterData(ArticlesResult articlesResult) {
        this.articlesResult = articlesResult;
    }

    @Override
    public int getItemViewType() {
        return R.layout.holder_item_news_item;
    }

}
