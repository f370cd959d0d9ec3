/*
 * Carries one boolean, set only through the constructor.
 */
package com.eldaza.sychandroidapp.module.putreg.event;

/**
 * 问卷调查完成
 */

public class ConfirmEvent {

    public boolean confirm;

    public ConfirmEvent(boolean confirm) {
        this.confirm = confirm;
    }
}
