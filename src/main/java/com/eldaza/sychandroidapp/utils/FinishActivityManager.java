/*
 * Closes activities through BaseApplication's activity list: those of one exact class, all but one
 * class, or all of them together with the app's tasks. It is a lazily created singleton with no
 * state of its own.
 */
package com.eldaza.sychandroidapp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.eldaza.sychandroidapp.BaseApplication;

/**
 * 关闭 BaseApplication 所持有的 Activity(BaseActivity 创建时加入, 销毁时移除)
 */
public class FinishActivityManager {

    private static FinishActivityManager sManager;

    public static synchronized FinishActivityManager getManager() {
        if (sManager == null) {
            sManager = new FinishActivityManager();
        }
        return sManager;
    }

    private FinishActivityManager() {
    }

    /**
     * 关闭指定类的 Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : BaseApplication.getActivities()) {
            // Matches the exact class only, so subclasses of cls are left alone.
            if (activity.getClass().equals(cls)) {
                BaseApplication.removeActivity(activity);
            }
        }
    }

    /**
     * 只保留指定类的 Activity, 其余全部关闭
     */
    public void RetainActivity(Class<?> cls) {
        for (Activity activity : BaseApplication.getActivities()) {
            // Every activity whose class is not exactly cls goes to removeActivity.
            if (!activity.getClass().equals(cls)) {
                BaseApplication.removeActivity(activity);
            }
        }
    }

    /**
     * 关闭所有 Activity 并结束任务栈
     */
    public void exitApp() {
        BaseApplication.removeAllActivity();
        // getAppTasks exists only from API 21, so older systems stop after removeAllActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager activityManager = (ActivityManager) BaseApplication.getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
                // finishAndRemoveTask finishes the task's activities and also drops the task from
                // the recent-apps list.
                task.finishAndRemoveTask();
            }
        }
    }
}
