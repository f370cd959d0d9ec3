/*
 * Callback for the Alipay path: the parsed result or an error message.
 */
package com.alrevik.sy.payLib.callback;

import com.alrevik.sy.payLib.alipay.PayResult;

public interface AliPayListener {

    void onResult(PayResult payResult);

    void onError(String errMsg);
}
