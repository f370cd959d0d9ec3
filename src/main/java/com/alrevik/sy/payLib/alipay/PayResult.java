/*
 * Holds the three values of a payment call's result map. Any key absent from the map leaves its
 * field null, and memo has no getter, so it is exposed only through toString.
 */
package com.alrevik.sy.payLib.alipay;

import java.util.Map;

/**
 * 支付宝同步返回结果, read from the map payV2 returns. resultStatus 9000 means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
