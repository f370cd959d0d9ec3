/*
 * Pairs the picture shown in a single recommendation row with the address that is opened when the
 * picture is tapped. The row type is the ad layout id.
 */
package com.eldaza.sychandroidapp.module.main.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;

public class RecommandAdapterData implements BaseAdapterData {

    public String pictureUrl;
    public String publishUrl;

    public RecommandAdapterData(String pictureUrl, String publishUrl) {
        this.pictureUrl = pictureUrl;
        this.publishUrl = publishUrl;
    }

    @Override
    public int getItemViewType() {
        return R.layout.holder_item_ad;
    }
}
