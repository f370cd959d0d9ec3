/*
 * Hands out two handlers, one on the main looper and one on a single background HandlerThread.
 * init must run before getHandler or post, which otherwise return or use null.
 */
package com.eldaza.sychandroidapp.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程管理: 0 主线程, 2 工作线程
 */
public class ThreadManager {

    private static ThreadManager sManager;

    private Handler mMainHandler;
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;

    /**
     * Creates the singleton with a double check, so the lock is taken only on early calls.
     */
    public static ThreadManager getManager() {
        if (sManager == null) {
            synchronized (ThreadManager.class) {
                if (sManager == null) {
                    sManager = new ThreadManager();
                }
            }
        }
        return sManager;
    }

    private ThreadManager() {
    }

    public synchronized void init() {
        mMainHandler = new Handler(Looper.getMainLooper());
        // A repeat init keeps a running worker thread and recreates it only if it has died.
        if (mWorkThread == null || !mWorkThread.isAlive()) {
            mWorkThread = new HandlerThread("ThreadManager-work");
            mWorkThread.start();
            mWorkHandler = new Handler(mWorkThread.getLooper());
        }
    }

    public Handler getHandler(int type) {
        // Only 0 selects the main thread; any other value, not just 2, gives the worker.
        if (type == 0) {
            return mMainHandler;
        }
        return mWorkHandler;
    }

    public boolean post(int type, Runnable runnable) {
        // Returns false if the target looper is quitting.
        return getHandler(type).post(runnable);
    }
}
