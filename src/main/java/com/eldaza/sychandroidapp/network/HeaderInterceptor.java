/*
 * Replaces each outgoing request's headers with a signed set. intercept collects name/value pairs
 * from a form body. getDefaultHeaders then builds a client id, an optional session id, a
 * timestamp, version values and a signature over the request path and those pairs.
 */
package com.eldaza.sychandroidapp.network;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.utils.AppInfoUtil;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.utils.safe.ParameterSignature;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 说明：设置请求头
 */

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().url().toString();
        Map<String, String> params = new HashMap<>();
        RequestBody requestBody = request.body();
        if (requestBody instanceof FormBody) {
            FormBody body = (FormBody) requestBody;
            // For a non-form body or an empty form, params stays empty and the signature covers
            // the path with an empty map.
            if (body.size() > 0) {
                for (int i = 0; i < body.size(); i++) {
                    String name = body.name(i);
                    String value = body.value(i);
                    if (name != null && value != null) {
                        params.put(name, value);
                    }
                }
            }
        }
        Headers defaultHeaders = getDefaultHeaders(url, params);
        // headers() replaces every existing header, so any header set earlier in the chain or by
        // the API interface is dropped.
        request = request.newBuilder().headers(defaultHeaders).build();
        return chain.proceed(request);
    }

    public static Headers getDefaultHeaders(String url, Map<String, String> params) {
        if (url == null || params == null) {
            return null;
        }
        // For example, getServer()+"/sychapi/queue/list?a=1" becomes "queue/list?a=1". A
        // /sychmanager/ URL is not stripped, so the full URL is signed.
        String path = url.replace(AppHttpClient.getServer() + "/sychapi/", "");
        Headers.Builder builder = new Headers.Builder();
        builder.add("x-sychapi-clientid", "YOUR_CLIENT_ID");
        // The test covers the whole URL, so "query" or "med" in the host or the query string also
        // adds the session id from the "sessionid" preference.
        if ((url.contains("query")) || (url.contains("med"))) {
            builder.add("x-sychapi-sessionid", (String) SharedPrefUtils.getParam("sessionid", ""));
        }
        builder.add("x-sychapi-timestamp", String.valueOf(System.currentTimeMillis()));
        builder.add("x-sychapi-version", "1.0");
        builder.add("x-sychapi-clientversion", AppInfoUtil.getClientVersion(BaseApplication.getContext()));
        builder.add("x-sychapi-signature",
                ParameterSignature.paraSignature(path, ParameterSignature.paramsToString(params)));

        return builder.build();
    }
}
