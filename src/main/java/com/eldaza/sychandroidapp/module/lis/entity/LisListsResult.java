package com.eldaza.sychandroidapp.module.lis.entity;

import java.io.Serializable;

/**
 * Serializable, so every field must stay serializable; all are int or String.
 */
public class LisListsResult implements Serializable {

    /**
     * bglbdm : 1
     * bglbmc : 血液检查
     * bgdh : DEINC00015000007689
     * bgfbsj : 2019/1/29 17:01:33
     * bgfbsj_fmt : 2019-01-29
     * jcysmc :
     * jzlsh : Z00000001
     * sjsj : 2019/1/29 9:47:23
     * sqksmc : 肿瘤内科
     * sqysmc :
     * shysmc :
     * jzlb "1"
     * bblx : 住院患者
     */

    public int bglbdm;
    public String bglbmc;
    public String bgdh;
    /**
     * bgfbsj is the raw time; the list shows bgfbsj_fmt.
     */
    public String bgfbsj;
    public String bgfbsj_fmt;
    public String jcysmc;
    public String jzlsh;
    public String sjsj;
    public String sqksmc;
    public String sqysmc;
    public String shysmc;
    public String jzlb;
    public String bblx;

}
