/*
 * Gives a device-wide random UUID that is stored through CommonSharePreference, so
 * CommonSharePreference.init must already have run.
 */
package com.eldaza.android.library.util;

import android.text.TextUtils;

import com.eldaza.android.library.storage.CommonSharePreference;

import java.util.UUID;

public class UuidUtil {

    private static final String DEVICE_UUID = "device_uuid";//本地保存的UUID的key

    /**
     * 第一次调用时生成UUID并保存，之后返回保存的值
     */
    public static String getDeviceUuidFromLocal() {
        String uuid = CommonSharePreference.get(DEVICE_UUID, "");
        // An empty stored value counts as absent and is replaced with a fresh UUID.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            CommonSharePreference.set(DEVICE_UUID, uuid);
        }
        return uuid;
    }
}
