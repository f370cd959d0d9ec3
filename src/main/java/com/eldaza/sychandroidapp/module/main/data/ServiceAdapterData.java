/*
 * Holds parallel arrays for a grid of service entries. Index i of tags, icons and classes
 * describes the same entry, so the three arrays should have the same length. The row type is the
 * service layout id.
 */
package com.eldaza.sychandroidapp.module.main.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;

public class ServiceAdapterData implements BaseAdapterData {

    public String[] tags;
    public int[] icons;
    public Class<?>[] classes;

    public ServiceAdapterData(String[] tags, int[] icons, Class<?>[] classes) {
        this.tags = tags;
        this.icons = icons;
        this.classes = classes;
    }

    @Override
    public int getItemViewType() {
        return R.layout.holder_item_service;
    }
}
