/*
 * Event carrying one type string, posted on EventBus by ServiceItemViewHolder.
 */
package com.eldaza.sychandroidapp.module.main.event;

public class IndexEvent {
    public IndexEvent(String type) {
        this.type = type;
    }

    public String type;
}
