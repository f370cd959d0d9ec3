/*
 * Records uncaught exceptions. Once init installs the singleton as the process-wide default
 * handler, each uncaught exception is logged and written to a timestamped file under the app's
 * files directory. It is then handed to whichever handler was installed before. init must run
 * before any crash, because saving needs the context it stores.
 */
package com.eldaza.sychandroidapp.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常写入 files/crash 目录, 再交给系统原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static CrashHandler sInstance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * Creates the single instance on first use; synchronized so two threads cannot each create
     * one.
     */
    public static synchronized CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    private CrashHandler() {
    }

    public void init(Context context) {
        // Storing the application context keeps an activity from being held for the life of the
        // process.
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 再次 init 时不把自己当作原来的处理器
        if (current != this) {
            mDefaultHandler = current;
        }
        // The previous handler is recorded before installing this one, so delegation can still
        // reach it.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        saveCrashInfo(thread, ex);
        // With no previous handler, nothing further runs after saving, and the thread ends.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        File dir = new File(mContext.getFilesDir(), "crash");
        // If the directory can't be created, the crash is only logged, not saved.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        // File names have one-second resolution, so a second crash in the same second overwrites
        // the first file.
        File file = new File(dir, "crash-" + time + ".log");
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(file));
            writer.println("time: " + time);
            writer.println("thread: " + thread.getName());
            writer.println("version: " + AppInfoUtil.getAppVersion(mContext) + "(" + AppInfoUtil.getAppVersionCode(mContext) + ")");
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            ex.printStackTrace(writer);
        } catch (IOException e) {
            Log.e(TAG, "save crash info failed", e);
        } finally {
            if (writer != null) {
                // Closing flushes the buffered report to the file.
                writer.close();
            }
        }
    }
}
