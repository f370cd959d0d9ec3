/*
 * Public-field holder for one slot's eight schedule values. toString labels each value in Chinese
 * and prints null for any value that was never set.
 */
package com.eldaza.sychandroidapp.module.putreg.entity;

public class SpecSourceResult {
    public String specCode; // 科室代码
    public String specName; // 科室名称
    public String regToken; // 排班序号
    public String visitDate; // 预约日期
    public String visitTimeType; // 坐诊时间类型
    public String visitTimeName; // 坐诊时间名称
    public String validNum; // 号源剩余数量(字符串)
    public String medFee; // 挂号费(字符串)

    @Override
    public String toString() {
        return "SpecSourceResult{" +
                "科室代码='" + specCode + '\'' +
                ", 科室名称='" + specName + '\'' +
                ", 排班序号='" + regToken + '\'' +
                ", 预约日期='" + visitDate + '\'' +
                ", 坐诊时间类型='" + visitTimeType + '\'' +
                ", 坐诊时间名称='" + visitTimeName + '\'' +
                ", 号源剩余数量='" + validNum + '\'' +
                ", 挂号费='" + medFee + '\'' +
                '}';
    }
}
