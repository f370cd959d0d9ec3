/*
 * Wraps a failed request's throwable together with a message for display.
 */
package com.eldaza.sychandroidapp.network;

/**
 * 网络请求失败的信息
 */
public class ErrorBundle {
    public Throwable exception;
    public String msg;

    public ErrorBundle(Throwable exception) {
        this.exception = exception;
        // A null message falls back to the generic network-failure text; a null exception throws
        // here.
        this.msg = exception.getMessage() != null ? exception.getMessage() : "网络请求失败";
    }
}
