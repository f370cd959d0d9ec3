package com.eldaza.sychandroidapp.module.main.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;

/**
 * One cell of the service grid: its title, icon and the screen it opens.
 */
public class ServiceItemAdapterData implements BaseAdapterData {

    public String tag;
    public int icon;
    public Class<?> clazz;

    public ServiceItemAdapterData(String tag, int icon, Class<?> clazz) {
        this.tag = tag;
        this.icon = icon;
        this.clazz = clazz;
    }

    @Override
    public int getItemViewType() {
        return R.layout.holder_item_service_item;
    }
}
