/*
 * Patient record that implements Serializable, so it can be put in Intent extras or Bundles. Only
 * name has a setter, so id, gender and mcid cannot be changed through this class.
 */
package com.eldaza.sychandroidapp.module.medical.entity;

import java.io.Serializable;

/**
 * 就诊人信息
 */

public class QueryPatientsResult implements Serializable {

    private int id; // 就诊人id
    private String name; // 姓名
    private String gender; // 性别
    private String mcid; // 卡号，预约建卡时为空

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public String getMcid() {
        return mcid;
    }
}
