/*
 * Static wrapper over one private SharedPreferences file that stores strings and booleans,
 * including a device id under a fixed key. init must run first; until then sharedPreferences is
 * null and every get or set throws. Each set opens a fresh editor, writes one value and commits it
 * synchronously before returning.
 */
package com.eldaza.android.library.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 公共信息存储
 */
public class CommonSharePreference {

    public static SharedPreferences sharedPreferences;//sp对象
    private static SharedPreferences.Editor editor;//存储编辑器
    private static final String PREFERENCE_NAME = "common_share_preference";

    private static final String DEVICE_ID = "device_id";//虚拟设备ID的key

    public static void init(Context context) {
        // Only the first init binds the file; later calls keep the existing instance.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    private static void beginSet() {
        editor = sharedPreferences.edit();
    }

    private static void endSet() {
        if (editor != null) {
            editor.commit();
        }
    }

    public static void set(String name, String value) {
        beginSet();
        if (editor != null) {
            editor.putString(name, value);
        }
        endSet();
    }

    public static String get(String name, String defValue) {
        return sharedPreferences.getString(name, defValue);
    }

    public static void set(String name, boolean value) {
        beginSet();
        if (editor != null) {
            editor.putBoolean(name, value);
        }
        endSet();
    }

    public static boolean get(String name, boolean defValue) {
        return sharedPreferences.getBoolean(name, defValue);
    }

    public static String getDeviceid() {
        // Returns an empty string when no id was stored.
        return get(DEVICE_ID, "");
    }

    public static void setDeviceid(String deviceId) {
        set(DEVICE_ID, deviceId);
    }
}
