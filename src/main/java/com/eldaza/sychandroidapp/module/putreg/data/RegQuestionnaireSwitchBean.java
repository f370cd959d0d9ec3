package com.eldaza.sychandroidapp.module.putreg.data;

/**
 * 问卷调查开关
 */

public class RegQuestionnaireSwitchBean {

    /** 问卷调查开关
     */
    public int questionnaireSwitch;
}
