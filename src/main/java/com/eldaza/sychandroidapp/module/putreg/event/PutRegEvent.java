/*
 * Carries the chosen DeprSourceBean slot together with the start and end time strings picked for
 * it. The bean is stored by reference, so later changes to it show through the event.
 */
package com.eldaza.sychandroidapp.module.putreg.event;

import com.eldaza.sychandroidapp.module.putreg.entity.DeprSourceBean;

/**
 * 预约挂号事件
 */

public class PutRegEvent  {

    public DeprSourceBean specSourceResult;
    public String startTime;
    public String endTime;

    public PutRegEvent(DeprSourceBean specSourceResult, String startTime, String endTime) {
        this.specSourceResult = specSourceResult;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
