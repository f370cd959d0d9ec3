/*
 * Event that DefaultObserver posts on the default EventBus for each failed request, holding its
 * code and message.
 */
package com.eldaza.android.library.retrofit;

public class ServerExceptionResponse {
    public int code;
    public String message;


    public ServerExceptionResponse(int code) {
        super();
        this.code = code;
    }

    public ServerExceptionResponse(int code, String message) {
        super();
        this.code = code;
        this.message = message;
    }

}
