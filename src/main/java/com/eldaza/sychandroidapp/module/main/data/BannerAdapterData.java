/*
 * Carries the banner row's image addresses and, at the same indexes, the page each image opens.
 * getItemViewType returns the banner layout id as the row type.
 */
package com.eldaza.sychandroidapp.module.main.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;

import java.util.List;

public class BannerAdapterData implements BaseAdapterData {

    public List<String> urls;
    public List<String> publishUrls;

    public BannerAdapterData(List<String> urls,List<String > publishUrls) {
        this.urls = urls;
        this.publishUrls = publishUrls;
    }

    @Override
    public int getItemViewType() {
        return R.layout.holder_item_view_pager;
    }
}
