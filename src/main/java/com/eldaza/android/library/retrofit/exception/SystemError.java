/*
 * Local failure codes that SystemExceptionHandler stores in SystemException.code; DefaultObserver
 * then copies them into the response and the EventBus event, next to server codes such as 104 and
 * 106.
 */
package com.eldaza.android.library.retrofit.exception;

/**
 * 可以在此处定义业务异常类型
 */
public class SystemError {
    public static final int UNKNOWN = 1000;//未知错误
    public static final int PARSE_ERROR = 1001;//解析错误
    public static final int NETWORK_ERROR = 1002;//网络错误
    public static final int HTTP_ERROR = 1003;//协议出错
    public static final int SSL_ERROR = 1005;//证书出错
    public static final int NETWORK_CONNECT = 10009;//无网络

    /**
     * Package-private, so these HTTP status numbers are visible only inside the exception package.
     */
    static class HttpStatus {//状态码

        /**
         * 请求失败
         */
        public static final int UNAUTHORIZED = 401;
        public static final int FORBIDDEN = 403;
        public static final int NOT_FOUND = 404;
        public static final int REQUEST_TIMEOUT = 408;
        public static final int GATEWAY_TIMEOUT = 504;
        public static final int INTERNAL_SERVER_ERROR = 500;
        public static final int BAD_GATEWAY = 502;
        public static final int SERVICE_UNAVAILABLE = 503;

    }
}
