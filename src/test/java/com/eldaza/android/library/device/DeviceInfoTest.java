/*
 * Robolectric tests for DeviceInfo, run with a zh-CN locale and a fixed xxhdpi screen. Each test
 * sets shadow values first: build fields, network info, permissions, IMEI, MAC, ANDROID_ID and
 * SERIAL. The first test reads device facts and the stored device id. The second walks
 * generateDeviceId down its sources (IMEI "I", MAC "M", ANDROID_ID "A", serial or stored UUID
 * "S"), resetting the stored id through CommonSharePreference before each step, since a stored id
 * is returned as it is.
 */
package com.eldaza.android.library.device;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.eldaza.android.library.ciphering.MD5Util;
import com.eldaza.android.library.storage.CommonSharePreference;
import com.eldaza.android.library.util.UuidUtil;
import com.eldaza.sychandroidapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 360dp by 640dp at xxhdpi's density of 3 gives the 1080x1920 that getResolution is expected to
 * report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xxhdpi")
public class DeviceInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    /**
     * Installs a WifiInfo carrying the given MAC as the WifiManager's current connection.
     */
    private void setMac(String mac) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static NetworkInfo network(int type, String name) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        // The shadow's factory takes no type name, so the name is set through reflection.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    @Test
    public void deviceFactsAndStoredDeviceId() {
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setModel("ELE-AL00");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        // For a mobile connection, the extra info is what getNetworkTypeWIFI2G3G is expected to
        // return.
        mobile.setExtraInfo("cmnet");
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, "WIFI"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE);

        assertEquals("zh", DeviceInfo.getLanguage());
        assertEquals("1080x1920", DeviceInfo.getResolution(app));
        assertEquals("ELE-AL00", DeviceInfo.getDeviceModel());
        assertEquals("HUAWEI ELE-AL00", DeviceInfo.getDeviceName());
        assertEquals(Build.VERSION.RELEASE, DeviceInfo.getOsVersion());
        // With Wi-Fi active the result is "wifi"; after the active network switches to mobile it
        // becomes the extra info.
        assertEquals("wifi", DeviceInfo.getNetworkTypeWIFI2G3G(app));
        assertTrue(DeviceInfo.getWiFiAvailable(app));
        shadowOf(connectivity).setActiveNetworkInfo(mobile);
        assertEquals("cmnet", DeviceInfo.getNetworkTypeWIFI2G3G(app));
        // The machine's own cpuinfo starts with "processor : 0"; that index is no model.
        assertFalse(DeviceInfo.getCpuName().matches("\\d+"));

        shadowOf(telephony).setDeviceId("861234567890123");
        String id = DeviceInfo.generateDeviceId(app);
        // With READ_PHONE_STATE granted, the id is "I" followed by the MD5 of the IMEI.
        assertEquals("I" + MD5Util.getMd5("861234567890123"), id);
        // getDeviceId returns the id that generateDeviceId stored.
        assertEquals(id, DeviceInfo.getDeviceId());
        // The stored id wins over a source that changed later.
        shadowOf(telephony).setDeviceId("861234567890999");
        assertEquals(id, DeviceInfo.generateDeviceId(app));
    }

    @Test
    public void deviceIdFallsBackFromImeiToMacAndroidIdSerialThenStoredUuid() {
        shadowOf(telephony).setDeviceId("861234567890123");
        setMac("0a:1b:2c:3d:4e:5f");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c0a9e2b7d4c11");
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "R58M12ABCDE");

        // Without READ_PHONE_STATE the IMEI is not read.
        assertEquals("M" + MD5Util.getMd5("0A:1B:2C:3D:4E:5F"), DeviceInfo.generateDeviceId(app));

        CommonSharePreference.setDeviceid("");
        // An all-zero MAC is passed over, so the ANDROID_ID is used next, marked "A".
        setMac("00:00:00:00:00:00");
        assertEquals("A" + MD5Util.getMd5("5f3c0a9e2b7d4c11"), DeviceInfo.generateDeviceId(app));

        CommonSharePreference.setDeviceid("");
        // With this ANDROID_ID value the method passes over it to the serial, still marked "S".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("S" + MD5Util.getMd5("R58M12ABCDE"), DeviceInfo.generateDeviceId(app));

        CommonSharePreference.setDeviceid("");
        // With no serial, the MD5 of the locally stored UUID is used, still marked "S".
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", null);
        String uuidId = DeviceInfo.generateDeviceId(app);
        assertEquals("S" + MD5Util.getMd5(UuidUtil.getDeviceUuidFromLocal()), uuidId);
        CommonSharePreference.setDeviceid("");
        // The UUID comes from local storage, so regenerating after a reset gives the same id.
        assertEquals(uuidId, DeviceInfo.generateDeviceId(app));
        assertEquals(uuidId, DeviceInfo.getDeviceId());

        CommonSharePreference.setDeviceid("");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // An all-zero IMEI is passed over even with the permission, and the remaining sources lead
        // back to the UUID id.
        shadowOf(telephony).setDeviceId("000000000000000");
        assertEquals(uuidId, DeviceInfo.generateDeviceId(app));
        CommonSharePreference.setDeviceid("");
        // A real IMEI with the permission takes priority over every other source again.
        shadowOf(telephony).setDeviceId("861234567890123");
        assertEquals("I" + MD5Util.getMd5("861234567890123"), DeviceInfo.generateDeviceId(app));
    }
}
