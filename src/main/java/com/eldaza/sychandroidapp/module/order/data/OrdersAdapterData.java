/*
 * Wraps one order summary as a list item, reporting the order-row layout id as its view type.
 */
package com.eldaza.sychandroidapp.module.order.data;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseAdapterData;
import com.eldaza.sychandroidapp.module.order.entity.OrdersResult;

public class OrdersAdapterData implements BaseAdapterData {
    public OrdersResult ordersResult;


    public OrdersAdapterData(OrdersResult ordersResult) {
        this.ordersResult = ordersResult;
    }


    @Override
    public int getItemViewType() {
        // Must match the holder's content layout id.
        return R.layout.list_item_reg_order;
    }
}
