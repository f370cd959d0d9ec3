/*
 * Mutable holder for one department entry. It holds a spec code and name, first- and second-level
 * department ids and names, an int visiting type, a selection flag and two message strings. It
 * also holds the DeprSourceBean slots listed under the entry. Accessors read and write fields as
 * stored with no checks; unset strings and the list stay null and visitingType stays 0.
 */
package com.eldaza.sychandroidapp.module.putreg.entity;

import java.util.List;

public class DeptSpecsResult {

    private String message;
    /**
     * A separate text from message; the two are stored and read independently.
     */
    private String SourceResultsErrorMsg;
    private String specCode;
    private String specName;
    private String oneLeveldeptId;
    private String oneLeveldeptName;
    private String twoLeveldeptId;
    private String twoLeveldeptName;
    private int visitingType;
    /**
     * Defaults to false. The bean property name taken from isSelect()/setSelect is select.
     */
    private boolean isSelect;
    private List<DeprSourceBean> sources;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSourceResultsErrorMsg() {
        return SourceResultsErrorMsg;
    }

    public void setSourceResultsErrorMsg(String SourceResultsErrorMsg) {
        this.SourceResultsErrorMsg = SourceResultsErrorMsg;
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

    public String getOneLeveldeptId() {
        return oneLeveldeptId;
    }

    public void setOneLeveldeptId(String oneLeveldeptId) {
        this.oneLeveldeptId = oneLeveldeptId;
    }

    public String getOneLeveldeptName() {
        return oneLeveldeptName;
    }

    public void setOneLeveldeptName(String oneLeveldeptName) {
        this.oneLeveldeptName = oneLeveldeptName;
    }

    public String getTwoLeveldeptId() {
        return twoLeveldeptId;
    }

    public void setTwoLeveldeptId(String twoLeveldeptId) {
        this.twoLeveldeptId = twoLeveldeptId;
    }

    public String getTwoLeveldeptName() {
        return twoLeveldeptName;
    }

    public void setTwoLeveldeptName(String twoLeveldeptName) {
        this.twoLeveldeptName = twoLeveldeptName;
    }

    public int getVisitingType() {
        return visitingType;
    }

    public void setVisitingType(int visitingType) {
        this.visitingType = visitingType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the same list instance that was set, so changes through it show up in this object;
     * it is null when unset, so check before iterating.
     */
    public List<DeprSourceBean> getSources() {
        return sources;
    }

    public void setSources(List<DeprSourceBean> sources) {
        this.sources = sources;
    }
}
