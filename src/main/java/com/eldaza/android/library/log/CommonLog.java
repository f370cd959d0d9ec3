/*
 * Static gate in front of android.util.Log: DebugEnabled set to false silences every method, and
 * DebugLevel filters by listing the levels each method skips, not by the enum's order.
 */
package com.eldaza.android.library.log;

import android.util.Log;

/**
 * 封装log，全局管理log，可根据Debug的值控制日志是否打印
 */
public class CommonLog {

    public enum LogLevel {
        Info, Debug, Warn, Error, Verbose
    }




    //是否需要打印log信息
    public static  boolean DebugEnabled = true;
    // 等级为Error时只会打印错误日志
    public static LogLevel DebugLevel = LogLevel.Debug;

    /**日志打印*/
    public static void d(String tag, String text) {
        if (!DebugEnabled) return;

        // Debug output appears only when DebugLevel is Debug or Verbose; at Info it is skipped,
        // although i() still prints.
        if (DebugLevel == LogLevel.Info || DebugLevel == LogLevel.Warn || DebugLevel == LogLevel.Error)
            return;
        Log.d(tag, text);
    }
    /**日志打印*/
    public static void i(String tag, String text) {
        if (!DebugEnabled) return;

        if (DebugLevel == LogLevel.Warn || DebugLevel == LogLevel.Error)
            return;
        Log.i(tag, text);
    }
    /**日志打印*/
    public static void w(String tag, String text) {
        if (!DebugEnabled) return;

        // Warnings print at every level except Error, for example at Info or Verbose.
        if (DebugLevel == LogLevel.Error)
            return;
        Log.w(tag, text);
    }
    /**日志打印*/
    public static void e(String tag, String text) {
        if (!DebugEnabled) return;

        Log.e(tag, text);
    }
    /**打印异常日志*/
    public static void e(String tag, Exception ex) {
        if (!DebugEnabled) return;

        Log.e(tag, ex.toString());
        // printStackTrace writes to standard error, while the Log.e call above carries only the
        // exception's class and message.
        ex.printStackTrace();
    }

}
