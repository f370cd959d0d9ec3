/*
 * Holds the text of a section heading row. getItemViewType reports the title layout id as this
 * row's type.
 */
package com.eldaza.sychandroidapp.module.main.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;

public class NewsTitleAdapterData implements BaseAdapterData {

    public String title;

    public NewsTitleAdapterData(String title) {
        this.title = title;
    }

    @Override
    public int getItemViewType() {
        return R.layout.holder_item_title;
    }

}
