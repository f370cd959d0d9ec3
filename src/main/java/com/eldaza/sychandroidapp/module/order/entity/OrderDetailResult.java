/*
 * Plain holder for the full record of one order, with public fields and no behaviour; status,
 * channel and flag fields are ints, while money, times and identifiers stay strings.
 */
package com.eldaza.sychandroidapp.module.order.entity;

public class OrderDetailResult {

    public String ybsm;
    public String orderId;
    public String deptId;
    public String deptName;
    public String specCode;
    public String specName;
    public String doctorCode;
    public String ptid;
    public String mcid;
    public String ptName;
    public String amount;
    public int regLevel;
    public String visitingDate;
    public String visitingSchedule;
    public int orderChannel;
    public String visitingLocation;
    public String lockedTime;
    public String regId;
    public int regStatus;
    public String payStatusDescri;
    public String receiptId;
    public String regStatusDescri;
    public String refundId;
    public String refundTime;
    public String regFailedReason;
    /**
     * Held as text here, whereas the list summary keeps its countdown as an int.
     */
    public String payCountdown;
    public String payTransId;
    public String payTime;
    public String refundReason;
    public String totalFee;
    public int refundStatus;
    public String refundAmount;
    /**
     * Flag names are shared with OrdersResult, where the list row treats 1 as enabled.
     */
    public int appPayStatus;
    public int payEnable;
    public int cancelEnable;
    public int unlockEnable;
    public int ayStatus;
    public String orderTime;
    public String aptOrderId;

}
