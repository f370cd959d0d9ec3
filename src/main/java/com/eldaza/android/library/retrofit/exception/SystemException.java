/*
 * Exception with a numeric code, a message and optionally the originating BasicResponse, each set
 * by whichever constructor is used.
 */
package com.eldaza.android.library.retrofit.exception;

import com.eldaza.android.library.retrofit.bean.BasicResponse;

public class SystemException extends Exception {
    public int code;
    /**
     * This field is separate from getMessage(): no constructor passes it to the superclass, so
     * getMessage() returns null or the cause's text.
     */
    public String message;
    public BasicResponse response;

    public SystemException(BasicResponse response) {
        this.response = response;
    }

    public SystemException(int code) {
        this.code = code;
    }

    public SystemException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public SystemException(Throwable throwable) {
        super(throwable);
    }

    public SystemException(int code, String msg) {
        this.code = code;
        this.message = msg;
    }
}
