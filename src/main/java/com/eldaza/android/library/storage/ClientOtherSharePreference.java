/*
 * Static wrapper around one private SharedPreferences file. init() must run before any other call,
 * since every getter and setter dereferences sharedPreferences, and later init calls keep the
 * first instance. Each setter creates an editor in the shared editor field, applies one change and
 * commits it, so every call is a separate write. Getters are overloaded by the type of the default
 * value, and toData parses date text.
 */
package com.eldaza.android.library.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 客户端其他信息存储
 */
public class ClientOtherSharePreference {

    public static SharedPreferences sharedPreferences;//sp对象
    private static SharedPreferences.Editor editor;//存储编辑器
    private static final String PREFERENCE_NAME = "main_share_preference";

    public static void init(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    private static void beginSet() {
        editor = sharedPreferences.edit();
    }

    private static void endSet() {
        if (editor != null) {
            // commit() writes synchronously on the calling thread, so a set call blocks until the
            // write finishes.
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

    public static void set(String name, int value) {
        beginSet();
        if (editor != null) {
            editor.putInt(name, value);
        }
        endSet();
    }

    /**
     * The overload is chosen by the default's type: get(name, 0) reads an int, so a value stored
     * with set(name, 5L) makes getInt throw ClassCastException.
     */
    public static int get(String name, int defValue) {
        return sharedPreferences.getInt(name, defValue);
    }

    public static void set(String name, long value) {
        beginSet();
        if (editor != null) {
            editor.putLong(name, value);
        }
        endSet();
    }

    public static long get(String name, long defValue) {
        return sharedPreferences.getLong(name, defValue);
    }


    public static void set(String name, float value) {
        beginSet();
        if (editor != null) {
            editor.putFloat(name, value);
        }
        endSet();
    }

    public static float get(String name, float defValue) {
        return sharedPreferences.getFloat(name, defValue);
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

    public static void remove(String name) {
        beginSet();
        if (editor != null) {
            editor.remove(name);
        }
        endSet();
    }

    /**
     * Removes every key in this file, FIRST_OPEN_GUIDANCE included.
     */
    public static void clear() {
        beginSet();
        if (editor != null) {
            editor.clear();
        }
        endSet();
    }


    public static final String FIRST_OPEN_GUIDANCE = "first_open_guidance";//第一次打开应用查看引导的key

    public static Date toData(String dateString) {
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // threads; it uses the default time zone and is lenient, so a month of 13 rolls into the
        // next year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        if (TextUtils.isEmpty(dateString)){
            return null;
        }
        // parse reads from the start of the text and ignores anything after the seconds, so
        // trailing characters still yield a date.
        try {
            //注意格式需要与上面一致，不然会出现异常
             date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            // If parsing fails, null is returned, as for empty input.
            e.printStackTrace();
        }
        return date;
    }
}
