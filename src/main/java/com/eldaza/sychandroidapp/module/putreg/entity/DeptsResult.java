/*
 * Describes a first- or second-level department by id, name and type, all read-only. isSelected is
 * the one field callers can change, through setSelected.
 */
package com.eldaza.sychandroidapp.module.putreg.entity;

/**
 * 一级、二级科室
 */

public class DeptsResult {

    private String deptId; // 科室id
    private String deptName; // 科室名称
    private String deptType; // 科室类型
    /**
     * Stays false until setSelected is called.
     */
    private boolean isSelected;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptType() {
        return deptType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
