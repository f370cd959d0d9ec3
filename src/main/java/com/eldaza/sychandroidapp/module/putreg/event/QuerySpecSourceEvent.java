/*
 * Carries a slot's regToken and visitDate, the child row position and the slot list. The list is
 * the sender's own reference, so a receiver that edits it edits the sender's data too.
 */
package com.eldaza.sychandroidapp.module.putreg.event;

import com.eldaza.sychandroidapp.module.putreg.entity.DeprSourceBean;

import java.util.List;

/**
 * 查询科室下号事件
 */

public class QuerySpecSourceEvent {

    public String regToken;
    public String visitDate;
    public int childPosition;
    public List<DeprSourceBean> specSourceResults;

    public QuerySpecSourceEvent(String regToken, String visitDate, int childPosition,List<DeprSourceBean> specSourceResults) {
        this.regToken = regToken;
        this.visitDate = visitDate;
        this.childPosition=childPosition;
        this.specSourceResults=specSourceResults;
    }
}
