/*
 * Checks whether the calling process or this app itself holds a given permission, by comparing
 * against PackageManager.PERMISSION_GRANTED.
 */
package com.eldaza.android.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class OtherUtils {

    /**
     * 是否已获得该权限
     */
    public static boolean checkPermissions(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
