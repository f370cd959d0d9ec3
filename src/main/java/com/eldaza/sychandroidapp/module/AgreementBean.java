/*
 * Holds the agreement text returned by the agreement-content request; the presenter reads the
 * content field directly.
 */
package com.eldaza.sychandroidapp.module;

public class AgreementBean {
    String content;

    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
