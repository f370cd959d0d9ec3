/*
 * Reads app and device details from Android system services. The package manager supplies the app
 * label and the version name and code; the device's IPv4 address and an ID built from build
 * properties are also available. The version getters share getPackageInfo and fall back to an
 * empty string or 0 when the app's own package lookup fails. All methods are static and keep no
 * state.
 */
package com.eldaza.sychandroidapp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class AppInfoUtil {

    /**
     * Looks up this app's own package with no extra flags, and returns null if that throws
     * NameNotFoundException.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo.loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 版本名
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * 版本号
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 请求头中的客户端版本
     */
    public static String getClientVersion(Context context) {
        // Gives the same value as getAppVersion.
        return getAppVersion(context);
    }

    /**
     * 设备当前网络的 IPv4 地址, 取不到时为空串
     */
    public static String getIPAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no connected network, the method returns an empty string.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                int ip = wifiManager.getConnectionInfo().getIpAddress();
                if (ip != 0) {
                    // WifiManager stores the first octet in the lowest byte, so the bytes are read
                    // from low to high; 0x0101A8C0 gives 192.168.1.1. An address of 0 skips this
                    // and falls through to the interface scan.
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
                }
            }
            // Non-Wi-Fi networks, or Wi-Fi with no address, take the first non-loopback IPv4
            // address found on any interface, in the order the system lists them.
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> addresses = intf.getInetAddresses(); addresses.hasMoreElements(); ) {
                        InetAddress address = addresses.nextElement();
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 由设备硬件信息生成的设备ID, 同一设备不变, 不需要权限
     */
    public static String getUniquePsuedoID() {
        String devInfo = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        // nameUUIDFromBytes hashes the joined fields with MD5 into a version 3 UUID. The same
        // field values always give the same ID, and any change in a field gives a new one.
        // getBytes uses the platform default charset.
        return UUID.nameUUIDFromBytes(devInfo.getBytes()).toString();
    }
}
