/*
 * Callback for the WeChat path: request sent, or an error message.
 */
package com.alrevik.sy.payLib.callback;

public interface WxPayListener {

    void onSuccess();

    void onError(String errMsg);
}
