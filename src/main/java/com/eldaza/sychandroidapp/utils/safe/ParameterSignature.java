/*
 * Builds a request signature in two steps. paramsToString renders the parameters as a key-sorted
 * name=value string joined by &. paraSignature returns the MD5 digest of the path, that string and
 * CLIENT_SECRET, joined with no separators. paraSignature hashes whatever string it receives, so
 * the order of parameters in the string affects the result.
 */
package com.eldaza.sychandroidapp.utils.safe;

import com.eldaza.android.library.ciphering.MD5Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名
 */
public class ParameterSignature {

    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * 参数按名称排序后拼成 name=value&name=value
     */
    public static String paramsToString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // TreeMap orders keys by natural String order; for example, {b=2, a=1} gives "a=1&b=2",
        // and an empty map gives "". Values are not escaped, and a null value is appended as
        // "null".
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * 签名 = md5(接口路径 + 参数串 + 客户端密钥), 32位小写十六进制
     */
    public static String paraSignature(String path, String paramString) {
        return MD5Util.getMd5(path + paramString + CLIENT_SECRET);
    }
}
