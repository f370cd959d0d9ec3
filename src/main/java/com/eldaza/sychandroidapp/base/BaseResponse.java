/*
 * Public fields with no accessors; data holds the payload typed by T.
 */
package com.eldaza.sychandroidapp.base;

/**
 * 服务端返回的统一格式: code/msg/data
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
