/*
 * Holds one report's detail as public String fields; unlike PascListResult it is not Serializable,
 * and PascReportPresenter delivers it inside a list.
 */
package com.eldaza.sychandroidapp.module.pasc.entity;

/**
 * 检查报告（放射、超声、病理）详情实体
 */
public class PascReportResult {

    public String bcjy;
    public String zbjg;
    public String zbxmmc;
    /**
     * 临床诊断
     */
    public String lczd;
    public String dnajcjg;
    /**
     * 检查所见
     */
    public String jcsj;
    /**
     * 报告说明
     */
    public String bgsm;
    public String tbsjcjg;
    /**
     * 检查结论
     */
    public String jcjl;
}
