/*
 * Row data for a list of SpecSourceResult slots, shown with the list_item_registration_ex layout.
 * The constructor stores the caller's list reference, not a copy.
 */
package com.eldaza.sychandroidapp.module.putreg.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;
import com.eldaza.sychandroidapp.module.putreg.entity.SpecSourceResult;

import java.util.List;

public class SpecSourceAdapterData implements BaseAdapterData {

    /**
     * Starts true for every new instance; nothing in this class changes it afterwards.
     */
    public boolean show=true;
    public List<SpecSourceResult> specSourceResult;

    public SpecSourceAdapterData(List<SpecSourceResult> specSourceResult) {
        this.specSourceResult = specSourceResult;
    }

    @Override
    public int getItemViewType() {
        return R.layout.list_item_registration_ex;
    }
}
