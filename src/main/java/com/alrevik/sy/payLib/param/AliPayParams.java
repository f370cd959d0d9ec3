/*
 * Alipay parameters holding one order string, created only through Builder because the constructor
 * is private.
 */
package com.alrevik.sy.payLib.param;

public class AliPayParams extends PayParams {
    public static class Builder {
        private String orderInfo = "";

        public Builder orderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        public AliPayParams build() {
            AliPayParams aliPayParams = new AliPayParams();
            // An unset orderInfo stays empty, not null, so PayLib's null check lets it through.
            aliPayParams.orderInfo = this.orderInfo;
            return aliPayParams;
        }
    }

    private String orderInfo = "";

    private AliPayParams() {
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
