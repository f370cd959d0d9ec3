/*
 * Plain mutable holder for one doctor's profile: an int id plus name, avatar URL, title,
 * department, speciality, introduction and orders text. Getters return each field as stored, and
 * setters overwrite it with no checks or trimming. Unset strings stay null.
 */
package com.eldaza.sychandroidapp.module.putreg.data;

public class DeptDoctorInfoBean {

    /**
     * Primitive int, so it reads 0 when never set; 0 cannot be told apart from a missing id.
     */
    private int doctorId;
    private String doctorName;
    private String doctorAvatarUrl;
    private String hospProfTitle;
    private String hospDeptName;
    private String goodAt;
    private String introduce;
    private String orders;

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorAvatarUrl() {
        return doctorAvatarUrl;
    }

    public void setDoctorAvatarUrl(String doctorAvatarUrl) {
        this.doctorAvatarUrl = doctorAvatarUrl;
    }

    public String getHospProfTitle() {
        return hospProfTitle;
    }

    public void setHospProfTitle(String hospProfTitle) {
        this.hospProfTitle = hospProfTitle;
    }

    public String getHospDeptName() {
        return hospDeptName;
    }

    public void setHospDeptName(String hospDeptName) {
        this.hospDeptName = hospDeptName;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }
}
