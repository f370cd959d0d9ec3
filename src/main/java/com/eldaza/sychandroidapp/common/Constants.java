/*
 * Process-wide mutable static values: device and OS details read from Build once, when the class
 * loads, plus a crypt key and the current payment order fields, which other code may overwrite.
 */
package com.eldaza.sychandroidapp.common;

import android.os.Build;

public class Constants {

    //用来加解密的key
    public static String CRYPT_KEY = "YOUR_CRYPT_KEY";

    public static String deviceOS = "android";
    public static String osVersion = Build.VERSION.RELEASE;

    public static String channel = "android";
    // 手机型号
    public static String deviceModel = Build.MODEL;
    // 手机制造商
    public static String deviceVendor = Build.BRAND;

    // 支付金额
    public static String orderAmount = "0";
    public static String payOrderId = "";

}
