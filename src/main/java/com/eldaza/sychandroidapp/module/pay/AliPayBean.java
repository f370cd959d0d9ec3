/*
 * Carries one orderStr value, which is read-only in this class.
 */
package com.eldaza.sychandroidapp.module.pay;

public class AliPayBean {

    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }
}
