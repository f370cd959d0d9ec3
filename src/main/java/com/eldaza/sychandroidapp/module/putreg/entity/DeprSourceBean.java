/*
 * Mutable holder for one bookable slot under a department. It holds a numeric status with its
 * display text, a selection flag, the same eight schedule fields that SpecSourceResult exposes
 * publicly, and a list of SourceTimeBean start and end time entries. DeptSpecsResult collects
 * these per department, and PutRegEvent and QuerySpecSourceEvent pass them onward. Accessors get
 * and set fields as stored, with no checks.
 */
package com.eldaza.sychandroidapp.module.putreg.entity;

import java.util.List;

/**
 * 相同科室，专家的号源
 */

public class DeprSourceBean {
    //号源状态
    private int sourceStatus;
    //	号源状态描述
    private String sourceStatusCn;
    /**
     * Defaults to false. The accessors are isSelect() and setSelect(boolean), so the bean property
     * name is select.
     */
    private boolean isSelect;

    private String specCode; // 科室代码
    private String specName; // 科室名称
    private String regToken; // 排班序号
    private String visitDate; // 预约日期
    private String visitTimeType; // 坐诊时间类型
    private String visitTimeName; // 坐诊时间名称
    /**
     * Held as text, so a count check must parse it first and cope with null or non-numeric values.
     */
    private String validNum; // 号源剩余数量(字符串)
    private String medFee; // 挂号费(字符串)

    /**
     * Returns 0 when never set, since the field is a primitive int.
     */
    public int getSourceStatus() {
        return sourceStatus;
    }

    public void setSourceStatus(int sourceStatus) {
        this.sourceStatus = sourceStatus;
    }

    public String getSourceStatusCn() {
        return sourceStatusCn;
    }

    public void setSourceStatusCn(String sourceStatusCn) {
        this.sourceStatusCn = sourceStatusCn;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getRegToken() {
        return regToken;
    }

    public void setRegToken(String regToken) {
        this.regToken = regToken;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitTimeType() {
        return visitTimeType;
    }

    public void setVisitTimeType(String visitTimeType) {
        this.visitTimeType = visitTimeType;
    }

    public String getVisitTimeName() {
        return visitTimeName;
    }

    public void setVisitTimeName(String visitTimeName) {
        this.visitTimeName = visitTimeName;
    }

    public String getValidNum() {
        return validNum;
    }

    public void setValidNum(String validNum) {
        this.validNum = validNum;
    }

    public String getMedFee() {
        return medFee;
    }

    public void setMedFee(String medFee) {
        this.medFee = medFee;
    }

    /**
     * Returns the stored list itself, not a copy, or null until it is set; a caller that changes
     * it changes this bean's list.
     */
    public List<SourceTimeBean> getSourceTimeBeans() {
        return sourceTimeBeans;
    }

    public void setSourceTimeBeans(List<SourceTimeBean> sourceTimeBeans) {
        this.sourceTimeBeans = sourceTimeBeans;
    }

    //    号源开始时间、结束时间集合
    private List<SourceTimeBean> sourceTimeBeans;
}
