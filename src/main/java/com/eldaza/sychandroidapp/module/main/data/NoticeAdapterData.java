/*
 * Holds the text shown in a notice row. Its row type is the holder_item_new_version layout id.
 */
package com.eldaza.sychandroidapp.module.main.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;

public class NoticeAdapterData implements BaseAdapterData {

    public String title;

    public NoticeAdapterData(String title) {
        this.title = title;
    }

    @Override
    public int getItemViewType() {
        return R.layout.holder_item_new_version;
    }

}
