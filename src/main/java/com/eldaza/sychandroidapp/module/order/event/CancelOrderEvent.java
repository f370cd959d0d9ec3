/*
 * Event object carrying one order identifier, fixed at construction.
 */
package com.eldaza.sychandroidapp.module.order.event;

public class CancelOrderEvent {
    public String orderId;

    public CancelOrderEvent(String orderId) {
        this.orderId = orderId;
    }
}
