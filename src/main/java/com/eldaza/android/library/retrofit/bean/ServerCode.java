/*
 * Server result codes; DefaultObserver treats only CODE_SUCCESS (0) as success.
 */
package com.eldaza.android.library.retrofit.bean;

public class ServerCode {
    public final static int CODE_SUCCESS = 0x0;     //请求成功
    public final static int CODE_SESSION_EXCEPTION=104;//用户未登录或者session过期
    public final static int CODE_FINISH_APP=106;//强制退出登录

}
