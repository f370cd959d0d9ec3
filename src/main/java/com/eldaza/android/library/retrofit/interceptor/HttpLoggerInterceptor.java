/*
 * OkHttp logging sink that URL-decodes each line as UTF-8 before passing it to CommonLog.i, so the
 * output obeys DebugEnabled and is dropped at the Warn or Error level.
 */
package com.eldaza.android.library.retrofit.interceptor;

import com.eldaza.android.library.log.CommonLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * http拦截器，格式化一些字符
 */
public class HttpLoggerInterceptor implements HttpLoggingInterceptor.Logger {

    private static final String TAG = "HttpLoggerInterceptor";

    @Override
    public void log(String message) {

        try {
            // Plus signs also become spaces: "q=a+b%21" is logged as "q=a b!".
            message = URLDecoder.decode(message, "utf-8");
            CommonLog.i(TAG, message);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A '%' that starts no escape, such as "50%", leaves the line as it came.
            CommonLog.i(TAG, message);
        }

    }
}
