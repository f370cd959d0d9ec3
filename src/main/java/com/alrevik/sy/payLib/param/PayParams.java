/*
 * Serializable base for payment parameters; APP_ID is static, so one value is shared process-wide.
 */
package com.alrevik.sy.payLib.param;

import java.io.Serializable;

public abstract class PayParams implements Serializable {
    // 微信支付应用ID APP_ID
    public static String APP_ID = "";
}
