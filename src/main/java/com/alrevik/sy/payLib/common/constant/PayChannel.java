/*
 * Integer codes for the payment channel chosen in PayFragment, NONE by default.
 */
package com.alrevik.sy.payLib.common.constant;

/**
 * 支付渠道
 *
 */
public class PayChannel {

    public static final int NONE = 0;
    public static final int ALIPAY = 1;
    public static final int WXPAY = 2;

}
