/*
 * Order-identifier event; the list row posts it with an empty identifier after either cancel.
 */
package com.eldaza.sychandroidapp.module.order.event;

public class CancelPendingOrderEvent {
    public String orderId;

    public CancelPendingOrderEvent(String orderId) {
        this.orderId = orderId;
    }
}
