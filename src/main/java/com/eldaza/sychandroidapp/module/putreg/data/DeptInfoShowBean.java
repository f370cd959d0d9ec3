/*
 * Holds one department's details for display: id, name, introduction, notice text and two int
 * flags. It has getters only, with no setters or constructor, so the values must be filled in from
 * outside.
 */
package com.eldaza.sychandroidapp.module.putreg.data;

/**
 * 科室详情
 */
public class DeptInfoShowBean {

    private String deptId;
    private String deptName;
    private String introduce;
    private String notice;
    /**
     * These two are plain ints, not booleans, and nothing here gives meaning to their values.
     */
    private int showDoctorInfo;
    private int showIntroduce;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getNotice() {
        return notice;
    }

    public int getShowDoctorInfo() {
        return showDoctorInfo;
    }

    public int getShowIntroduce() {
        return showIntroduce;
    }
}
