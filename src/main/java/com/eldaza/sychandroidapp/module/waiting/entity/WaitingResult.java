/*
 * Mutable holder for one record of the list the waiting query returns: eleven String fields, each
 * with a plain getter and setter, no validation and no defaults. Any field stays null until set,
 * and numbers arrive as text that is shown without parsing.
 */
package com.eldaza.sychandroidapp.module.waiting.entity;

public class WaitingResult {
    /**
     * WaitingAdapter writes dqxh into the tvIsMiss text view.
     */
    private String dqxh;
    private String ghbz;
    private String ghlb;
    private String ghxh;
    private String ksdm;
    private String ksdz;
    /**
     * WaitingAdapter writes ksmc into the tvSpecName text view.
     */
    private String ksmc;
    /**
     * WaitingAdapter writes pdrs into the tvAheadNumber text view.
     */
    private String pdrs;
    /**
     * WaitingAdapter writes sxh into the tvOrderNumber text view.
     */
    private String sxh;
    private String ysdm;
    private String ysmc;

    public String getDqxh() {
        return dqxh;
    }

    public void setDqxh(String dqxh) {
        this.dqxh = dqxh;
    }

    public String getGhbz() {
        return ghbz;
    }

    public void setGhbz(String ghbz) {
        this.ghbz = ghbz;
    }

    public String getGhlb() {
        return ghlb;
    }

    public void setGhlb(String ghlb) {
        this.ghlb = ghlb;
    }

    public String getGhxh() {
        return ghxh;
    }

    public void setGhxh(String ghxh) {
        this.ghxh = ghxh;
    }

    public String getKsdm() {
        return ksdm;
    }

    public void setKsdm(String ksdm) {
        this.ksdm = ksdm;
    }

    public String getKsdz() {
        return ksdz;
    }

    public void setKsdz(String ksdz) {
        this.ksdz = ksdz;
    }

    public String getKsmc() {
        return ksmc;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public String getPdrs() {
        return pdrs;
    }

    public void setPdrs(String pdrs) {
        this.pdrs = pdrs;
    }

    public String getSxh() {
        return sxh;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public String getYsdm() {
        return ysdm;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public String getYsmc() {
        return ysmc;
    }

    public void setYsmc(String ysmc) {
        this.ysmc = ysmc;
    }
}
