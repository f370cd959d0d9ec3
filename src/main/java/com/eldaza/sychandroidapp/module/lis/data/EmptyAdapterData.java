/*
 * Carries the message for a no-data row. Its view type is the holder_item_no_data layout id, the
 * same id that EmptyViewHolder returns from getContentViewId.
 */
package com.eldaza.sychandroidapp.module.lis.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;

public class EmptyAdapterData implements BaseAdapterData {
    public String text;


    public EmptyAdapterData(String text) {
        this.text = text;
    }

    @Override
    public int getItemViewType() {
        return R.layout.holder_item_no_data;
    }
}
