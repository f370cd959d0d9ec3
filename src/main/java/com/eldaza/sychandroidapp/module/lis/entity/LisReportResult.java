package com.eldaza.sychandroidapp.module.lis.entity;

public class LisReportResult {

    /**
     * jyzbxmmc : 尿酮
     * jyjg : Negative
     * ycbz : H
     * jgdw :
     * jgckz :
     */

    public String jyzbxmmc;
    public String jyjg;
    /**
     * Read by LisReportItemAdapter; only H, L and P produce a marker.
     */
    public String ycbz;
    public String jgdw;
    public String jgckz;
}
