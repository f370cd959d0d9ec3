/*
 * Describes one appointment time slot: start and end times as strings, and the remaining count as
 * an int. All three are read-only through getters.
 */
package com.eldaza.sychandroidapp.module.putreg.entity;

/**
 * 号源时间段
 */

public class SourceTimeBean {

    private String startTime; // 开始时间
    private String endTime; // 结束时间
    private int validNum; // 剩余数量

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getValidNum() {
        return validNum;
    }
}
