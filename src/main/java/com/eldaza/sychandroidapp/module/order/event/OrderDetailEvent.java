/*
 * Event object wrapping one order summary, set at construction as a single reference.
 */
package com.eldaza.sychandroidapp.module.order.event;

import com.eldaza.sychandroidapp.module.order.entity.OrdersResult;

public class OrderDetailEvent {
    public OrdersResult ordersResult;

    public OrderDetailEvent(OrdersResult ordersResult) {
        this.ordersResult = ordersResult;
    }
}
