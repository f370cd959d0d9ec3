/*
 * Unchecked exception carrying a code and msg. msg is not passed to super, so getMessage() returns
 * null.
 */
package com.eldaza.android.library.retrofit.exception;

/**
 * 服务器返回的错误码和信息
 */
public class ServerException extends RuntimeException {
    public int code;
    public String msg;

    public ServerException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
