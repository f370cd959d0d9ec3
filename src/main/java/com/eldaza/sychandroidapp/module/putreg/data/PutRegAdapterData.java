/*
 * Row data with no fields; its view type is the holder_item_put_reg layout id.
 */
package com.eldaza.sychandroidapp.module.putreg.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;

public class PutRegAdapterData implements BaseAdapterData {

    @Override
    public int getItemViewType() {
        return R.layout.holder_item_put_reg;
    }
}
