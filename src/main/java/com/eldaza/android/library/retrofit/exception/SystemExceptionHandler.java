package com.eldaza.android.library.retrofit.exception;

import com.eldaza.android.library.util.NetworkUtils;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class SystemExceptionHandler {

    /**
     * 错误类型匹配
     */
    public static SystemException handleException(Throwable e) {
        SystemException SystemException;
        // Exceptions that are already mapped are returned unchanged.
        if (e instanceof SystemException) return (SystemException) e;

        // Connectivity is checked first, so with no network every error, even a parse error,
        // becomes NETWORK_CONNECT.
        boolean result = NetworkUtils.isConnected();
        if (!result) {
            SystemException = new SystemException(e, SystemError.NETWORK_CONNECT);
            SystemException.message = "请检查当前网络";
            return SystemException;
        }

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            SystemException = new SystemException(e, SystemError.HTTP_ERROR);
            // Every HTTP status currently ends as HTTP_ERROR with the same message.
            switch (httpException.code()) {
              //状态码，可以自行拓展，注意将错误码放在SystemError类里
            }
            SystemException.message = "请检查当前网络";
            return SystemException;
        }else if (e instanceof JsonParseException
                || e instanceof JSONException) {
            SystemException= new SystemException(e, SystemError.PARSE_ERROR);
            SystemException.message="解析错误";
            return  SystemException;
        }else if(e instanceof ConnectException){
            SystemException= new SystemException(e, SystemError.NETWORK_ERROR);
            SystemException.message="请检查当前网络";
            return  SystemException;
        } else if (e instanceof SSLHandshakeException) {
            SystemException= new SystemException(e, SystemError.SSL_ERROR);
            SystemException.message="证书验证失败";
            return  SystemException;
        } else if (e instanceof SocketTimeoutException) {
            // Timeouts share the HTTP_ERROR code rather than NETWORK_ERROR.
            SystemException = new SystemException(e, SystemError.HTTP_ERROR);
            SystemException.message = "请检查当前网络";
            return SystemException;
        }  else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // The server's own code and message are passed through unchanged.
            SystemException = new SystemException(resultException, resultException.code);
            SystemException.message = resultException.msg;
            return SystemException;
        } else {
            // Any other throwable falls back to UNKNOWN.
            SystemException= new SystemException(e, SystemError.UNKNOWN);
            SystemException.message="未知错误";
            return  SystemException;
        }
    }
}
