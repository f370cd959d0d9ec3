/*
 * Carries one questionnaire id string, stored unchanged by the constructor.
 */
package com.eldaza.sychandroidapp.module.putreg.event;

/**
 * 问卷调查完成
 */

public class WebViewConfirmEvent {

    public String questionnaireId;

    public WebViewConfirmEvent(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }
}
