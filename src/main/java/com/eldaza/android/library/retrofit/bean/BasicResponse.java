/*
 * Generic response envelope holding a numeric code, a message and a typed payload.
 */
package com.eldaza.android.library.retrofit.bean;

/**
 * 服务器返回的统一结构：code、msg、data
 */
public class BasicResponse<T> {
    public int code;
    public String msg;
    public T data;
}
