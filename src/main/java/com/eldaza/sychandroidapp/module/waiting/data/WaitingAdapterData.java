/*
 * Wraps one WaitingResult as adapter data, and reports the waiting item layout resource id as its
 * view type, so the layout and the type share one value.
 */
package com.eldaza.sychandroidapp.module.waiting.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;
import com.eldaza.sychandroidapp.module.waiting.entity.WaitingResult;

public class WaitingAdapterData implements BaseAdapterData {
    public WaitingResult waitingResult;

    public WaitingAdapterData(WaitingResult result) {
        this.waitingResult = result;
    }

    @Override
    public int getItemViewType() {
        return R.layout.holder_item_waiting;
    }
}
