/*
 * Contract for items shown by BaseRecyclerAdapter, which inflates the value of getItemViewType as
 * a layout.
 */
package com.eldaza.sychandroidapp.base;

/**
 * 列表数据, 类型即其holder的布局id
 */
public interface BaseAdapterData {
    int getItemViewType();
}
