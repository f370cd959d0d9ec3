/*
 * Summary of one order as shown in the order list; the list row reads its names, card number,
 * status text, times and three flag fields to fill itself, and Serializable lets the object travel
 * inside an Intent or Bundle.
 */
package com.eldaza.sychandroidapp.module.order.entity;

import java.io.Serializable;

public class OrdersResult implements Serializable {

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
    public String lockedTime;
    public String regId;
    public int regStatus;
    public int payStatus;
    public String regStatusDescri;
    public String payStatusDescri;
    public String regFailedReason;
    public int appPayStatus;
    /**
     * The list row shows the pay, cancel and unlock buttons only for the value 1, and hides the
     * whole button bar only when all three are 0.
     */
    public int payEnable;
    public int cancelEnable;
    public int unlockEnable;
    /**
     * Expected as yyyy-MM-dd HH:mm:ss; the row adds ten minutes to it for the pay deadline.
     */
    public String orderTime;
    public int payCountdown;

    /**
     * String fields are quoted and print as 'null' when unset; int fields print bare.
     */
    @Override
    public String toString() {
        return "OrdersResult{" +
                "orderId='" + orderId + '\'' +
                ", deptId='" + deptId + '\'' +
                ", deptName='" + deptName + '\'' +
                ", specCode='" + specCode + '\'' +
                ", specName='" + specName + '\'' +
                ", doctorCode='" + doctorCode + '\'' +
                ", ptid='" + ptid + '\'' +
                ", mcid='" + mcid + '\'' +
                ", ptName='" + ptName + '\'' +
                ", amount='" + amount + '\'' +
                ", regLevel=" + regLevel +
                ", visitingDate='" + visitingDate + '\'' +
                ", visitingSchedule='" + visitingSchedule + '\'' +
                ", lockedTime='" + lockedTime + '\'' +
                ", regId='" + regId + '\'' +
                ", regStatus=" + regStatus +
                ", payStatus=" + payStatus +
                ", regStatusDescri='" + regStatusDescri + '\'' +
                ", payStatusDescri='" + payStatusDescri + '\'' +
                ", regFailedReason='" + regFailedReason + '\'' +
                ", appPayStatus=" + appPayStatus +
                ", payEnable=" + payEnable +
                ", cancelEnable=" + cancelEnable +
                ", unlockEnable=" + unlockEnable +
                ", orderTime='" + orderTime + '\'' +
                ", payCountdown=" + payCountdown +
                '}';
    }
}
