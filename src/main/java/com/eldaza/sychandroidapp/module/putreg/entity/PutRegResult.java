/*
 * Two public fields: an order id string and a needToPay flag.
 */
package com.eldaza.sychandroidapp.module.putreg.entity;

/**
 * 预约挂号返回结果
 */

public class PutRegResult {
    public String orderId;
    public boolean needToPay;
}
