/*
 * Maps any Throwable from a request to a SystemException with a code from SystemError and a fixed
 * user message. An existing SystemException is returned unchanged. A lost connection is checked
 * next and takes precedence over the actual error type, and the remaining cases are matched by
 * class in order, ending with UNKNOWN.
 */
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
        SystemException exception;
        if (e instanceof SystemException) return (SystemException) e;

        // Checked before the type tests, so while offline even a parse error or an HTTP error
        // becomes NETWORK_CONNECT.
        if (!NetworkUtils.isConnected()) {
            exception = new SystemException(e, SystemError.NETWORK_CONNECT);
            exception.message = "请检查当前网络";
            return exception;
        }

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            exception = new SystemException(e, SystemError.HTTP_ERROR);
            // Neither the code nor the message depends on the status, so a 404 and a 500 both give
            // HTTP_ERROR.
            switch (httpException.code()) {
              //状态码，可以自行拓展，注意将错误码放在SystemError类里
            }
            exception.message = "请检查当前网络";
            return exception;
        }else if (e instanceof JsonParseException
                || e instanceof JSONException) {
            exception= new SystemException(e, SystemError.PARSE_ERROR);
            exception.message="解析错误";
            return  exception;
        }else if(e instanceof ConnectException){
            exception= new SystemException(e, SystemError.NETWORK_ERROR);
            exception.message="请检查当前网络";
            return  exception;
        } else if (e instanceof SSLHandshakeException) {
            exception= new SystemException(e, SystemError.SSL_ERROR);
            exception.message="证书验证失败";
            return  exception;
        } else if (e instanceof SocketTimeoutException) {
            // A timeout shares HTTP_ERROR with HTTP failures, so the two cannot be told apart by
            // code.
            exception = new SystemException(e, SystemError.HTTP_ERROR);
            exception.message = "请检查当前网络";
            return exception;
        }  else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // The server's own code and msg pass through, so the event carries the code the server
            // sent.
            exception = new SystemException(resultException, resultException.code);
            exception.message = resultException.msg;
            return exception;
        } else {
            exception= new SystemException(e, SystemError.UNKNOWN);
            exception.message="未知错误";
            return  exception;
        }
    }
}
