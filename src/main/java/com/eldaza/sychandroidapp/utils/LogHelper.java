/*
 * Routes app logging through the Logger library under two switches. debugEnabled is checked by the
 * adapter that init installs, and logLevel is checked here before each verbose, debug, info or
 * warn call. init must run before output appears, since it registers the adapter. The error,
 * throwable, JSON and XML methods bypass logLevel and are filtered only by debugEnabled.
 */
package com.eldaza.sychandroidapp.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LogHelper {

    /**
     * Read on every log call by the adapter's isLoggable, so a change takes effect at once for all
     * methods.
     */
    public static boolean debugEnabled = true;
    /**
     * Threshold for v, d, i and w. Info, for example, drops verbose and debug calls and lets info,
     * warn and error through.
     */
    public static LogLevel logLevel = LogLevel.Verbose;

    public static void init() {
        // Each call adds another adapter, so calling init twice prints every message twice.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return debugEnabled;
            }
        });
    }

    public static void v(String tag, String message) {
        if (logLevel == LogLevel.Verbose)
            Logger.t(tag).v(message);
    }

    public static void v(String message) {
        if (logLevel == LogLevel.Verbose)
            Logger.v(message);
    }

    public static void d(String tag, String message) {
        // Passes only at Verbose or Debug. The Object overloads let Logger format non-string
        // values such as collections.
        if (logLevel == LogLevel.Verbose || logLevel == LogLevel.Debug)
            Logger.t(tag).d(message);
    }

    public static void d(String message) {
        if (logLevel == LogLevel.Verbose || logLevel == LogLevel.Debug)
            Logger.d(message);
    }

    public static void d(String tag, Object message) {
        if (logLevel == LogLevel.Verbose || logLevel == LogLevel.Debug)
            Logger.t(tag).d(message);
    }

    public static void d(Object message) {
        if (logLevel == LogLevel.Verbose || logLevel == LogLevel.Debug)
            Logger.d(message);

    }

    public static void i(String tag, String message) {
        if (logLevel == LogLevel.Verbose || logLevel == LogLevel.Debug ||
                logLevel == LogLevel.Info)
            Logger.t(tag).i(message);
    }

    public static void i(String message) {
        if (logLevel == LogLevel.Verbose || logLevel == LogLevel.Debug ||
                logLevel == LogLevel.Info)
            Logger.i(message);
    }

    public static void w(String tag, String message) {
        if (logLevel == LogLevel.Verbose || logLevel == LogLevel.Debug ||
                logLevel == LogLevel.Info || logLevel == LogLevel.Warn)
            Logger.t(tag).w(message);
    }

    public static void w(String message) {
        if (logLevel == LogLevel.Verbose || logLevel == LogLevel.Debug ||
                logLevel == LogLevel.Info || logLevel == LogLevel.Warn)
        Logger.w(message);
    }

    public static void e(String tag, String message) {
        // Error output ignores logLevel, so it still prints even when the level is Error.
        Logger.t(tag).e(message);
    }

    public static void e(String message) {
        Logger.e(message);
    }

    public static void e(String tag, Throwable throwable, String message) {
        Logger.t(tag).e(throwable, message);
    }

    public static void s(Throwable throwable, String message) {
        // Logs the throwable at error level without a tag.
        Logger.e(throwable, message);
    }

    public static void json(String tag, String json) {
        // JSON and XML are pretty-printed by Logger and are not filtered by logLevel.
        Logger.t(tag).json(json);
    }

    public static void json(String json) {
        Logger.json(json);
    }

    public static void xml(String xml) {
        Logger.xml(xml);
    }

    public enum LogLevel{
        /**
         * Ordinal order is never used. Each method compares against explicit constants, so the
         * allowed levels are spelled out per method.
         */
        Error,Warn,Info,Debug,Verbose;
    }
}
