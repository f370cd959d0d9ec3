/*
 * WeChat payment parameters assembled through Builder and copied field by field into a PayReq by
 * PayLib.startWxPay. Every Builder field starts as an empty string, so unset values reach the
 * request empty rather than null. The instance fields are public and stay writable after build.
 */
package com.alrevik.sy.payLib.param;

public class WxPayParams extends PayParams {
    public static class Builder {
        private String appId = "";
        private String partnerId = "";
        private String prepayId = "";
        private String nonceStr = "";
        private String timeStamp = "";
        private String packageValue = "";
        public String sign = "";
        private String extData = "";

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder partnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder prepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public Builder nonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public Builder timeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder packageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public Builder extData(String extData) {
            this.extData = extData;
            return this;
        }

        public Builder sign(String sign) {
            this.sign = sign;
            return this;
        }

        public WxPayParams build() {
            WxPayParams wxPayParams = new WxPayParams();
            // appId is not stored on the instance but written to the static PayParams.APP_ID, so
            // each build overwrites it for all instances and the last built value is the one
            // PayLib.startWxPay uses.
            WxPayParams.APP_ID = this.appId;
            wxPayParams.partnerId = this.partnerId;
            wxPayParams.prepayId = this.prepayId;
            wxPayParams.nonceStr = this.nonceStr;
            wxPayParams.timeStamp = this.timeStamp;
            wxPayParams.packageValue = this.packageValue;
            wxPayParams.extData = this.extData;
            wxPayParams.sign = this.sign;
            return wxPayParams;
        }
    }

    // 商家向财付通申请的商家id
    public String partnerId = "";
    // 预支付订单
    public String prepayId= "";
    // 随机串，防重发
    public String nonceStr = "";
    // 时间戳，防重发
    public String timeStamp = "";
    // 商家根据财付通文档填写的数据和签名
    public String packageValue = "";
    // 商家根据微信开放平台文档对数据做的签名
    public String sign = "";
    /**
     * Copied unchanged into PayReq.extData; PayLib does not read it otherwise.
     */
    public String extData = "";

    /**
     * Private so instances come only from Builder.build.
     */
    private WxPayParams() {}
}
