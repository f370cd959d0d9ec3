/*
 * Stores and reads simple values in one private preferences file, choosing the typed put or get
 * call from the runtime type of the value or the default. Both go through getSharedPreferences,
 * which depends on BaseApplication's context.
 */
package com.eldaza.sychandroidapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldaza.sychandroidapp.BaseApplication;

/**
 * 本地数据存储, 值的类型由默认值(取)或值(存)的类型决定
 */
public class SharedPrefUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSharedPreferences() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Any type other than Integer, Boolean, Float or Long is cast to String, so a Double
        // throws ClassCastException.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // a null String removes the key
            editor.putString(key, (String) object);
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences();
        // The default's type must match the stored type; reading an int key with a String default
        // makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default reaches this line and returns null for a missing key.
        return sp.getString(key, (String) defaultObject);
    }
}
