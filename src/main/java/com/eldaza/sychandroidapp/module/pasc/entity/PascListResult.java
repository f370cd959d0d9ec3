/*
 * Carries one entry of the report list as public String fields plus an int serviceType; being
 * Serializable with only String and int fields, it can be passed whole through an Intent or
 * Bundle.
 */
package com.eldaza.sychandroidapp.module.pasc.entity;

import java.io.Serializable;

/**
 * 检查报告列表 （放射、超声、病理）实体
 */
public class PascListResult implements Serializable{
    public String jcysmc;
    public String shysmc;
    public String patientName;
    public String bgfbsj_fmt;
    public String bglbdm;
    public String jzlsh;
    public String bglbmc;
    public String jzlb;
    public String jcksmc;
    public String bgdh;
    public String sqysmc;
    public String sqksmc;
    public String jcbw;
    public String sqsj;
    public String sqsj_fmt;
    public String bgfbsj;
    public String patientId;
    public int serviceType;//入参
}
