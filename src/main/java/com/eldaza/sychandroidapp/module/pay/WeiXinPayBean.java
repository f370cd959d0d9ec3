/*
 * Gson response body holding the WeChat Pay order fields that WeiXinPayPresenter copies one by one
 * into WxPayParams.
 */
package com.eldaza.sychandroidapp.module.pay;

import com.google.gson.annotations.SerializedName;

public class WeiXinPayBean {

    public String appId;
    public String timeStamp;
    public String nonceStr;
    public String partnerId;
    public String prepayId;
    public String sign;
    @SerializedName("packageStr")
    public String packageStr;
}
