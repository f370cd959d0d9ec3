/*
 * Lazy singleton holding the app-specific external directory for apk files. initDirs must run
 * before getApkPath, which returns null until then; initDirs creates the apk folder when it is
 * missing.
 */
package com.eldaza.android.library.util;

import android.content.Context;

import java.io.File;

/**
 * 应用目录管理
 */
public class PathUtils {

    private static PathUtils instance;

    // 下载的apk存放目录，与file_paths.xml中的apk/一致
    private File apkPath;

    public static synchronized PathUtils getInstance() {
        if (instance == null) {
            instance = new PathUtils();
        }
        return instance;
    }

    public void initDirs(Context context) {
        apkPath = new File(context.getExternalFilesDir(null), "apk");
        if (!apkPath.exists()) {
            apkPath.mkdirs();
        }
    }

    public File getApkPath() {
        return apkPath;
    }
}
