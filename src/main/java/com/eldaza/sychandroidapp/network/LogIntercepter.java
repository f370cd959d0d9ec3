/*
 * Interceptor with a TAG constant; the builder in AppHttpClient does not register it.
 */
package com.eldaza.sychandroidapp.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LogIntercepter implements Interceptor {
    public static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
