/*
 * Reads device, system, network, telephony and location properties through Android system services
 * and Build fields, turning null into an empty string, false or -1 where the code checks for it.
 * Several telephony getters first check READ_PHONE_STATE through OtherUtils, log an error and
 * return an empty string when it is missing. generateDeviceId chains the identifier getters into a
 * prefixed MD5 value and caches it in CommonSharePreference; once a value is cached, later calls
 * return it unchanged. getDeviceId only reads that cache. Several getters log their result through
 * CommonLog under one shared tag.
 */
package com.eldaza.android.library.device;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.eldaza.android.library.log.CommonLog;
import com.eldaza.android.library.storage.CommonSharePreference;
import com.eldaza.android.library.ciphering.MD5Util;
import com.eldaza.android.library.util.OtherUtils;
import com.eldaza.android.library.util.UuidUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * device information class
 * 
 */
public class DeviceInfo
{

    /**
     * Log tag shared by every CommonLog call in this class.
     */
    private static final String tag = "DeviceInfo";

    public static String getLanguage()
    {
        // Language code of the JVM default locale, for example en; the guard below turns null into
        // an empty string.
        String language = Locale.getDefault().getLanguage();
        CommonLog.i(tag, "getLanguage()=" + language);
        return (null == language ? "" : language);
    }

    // 得到设备屏幕的分辨率（宽x高）
    public static String getResolution(Context context)
    {
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills displaysMetrics from the default display; the result is width then height in
        // pixels, for example 1080x1920.
        windowManager.getDefaultDisplay().getMetrics(displaysMetrics);
        CommonLog.i(tag, "getResolution()=" + displaysMetrics.widthPixels + "x" + displaysMetrics.heightPixels);
        return displaysMetrics.widthPixels + "x" + displaysMetrics.heightPixels;
    }

    public static String getDeviceProduct()
    {
        String product = android.os.Build.PRODUCT; // 产品
        CommonLog.i(tag, "getDeviceProduct()=" + product);
        return (null == product ? "" : product);
    }

    public static boolean getBluetoothAvailable()
    {
        boolean blueToothAvailable = false;
        // Bluetooth counts as available whenever a default adapter exists, whether or not it is
        // switched on.
        if (BluetoothAdapter.getDefaultAdapter() != null)
        {
            blueToothAvailable = true;
        }
        else
        {
            blueToothAvailable = false;
        }
        return blueToothAvailable;
    }

    private static boolean isSimulator(Context context)
    {
        String imei = getImei(context);
        if (imei.equals("000000000000000"))
        {
            return true;
        }
        return false;
    }

    /**
     * 是否有传感器服务
     * 
     * @param context
     * @return
     */
    public static boolean getGravityAvailable(Context context)
    {
        try
        {
            SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            CommonLog.i(tag, "getGravityAvailable()");
            // Only checks that the sensor service exists; no particular sensor such as the
            // accelerometer is looked up.
            if (null != manager)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * 获取操作系统版本
     * 
     * @return
     */
    public static String getOsVersion()
    {
        String osVersion = android.os.Build.VERSION.RELEASE;// Android 系统版本号

        CommonLog.i(tag, "getOsVersion()=" + osVersion);
        return (null == osVersion ? "" : osVersion);

    }

    /**
     * 手机卡类型
     * 
     * @param context
     * @return
     */
    public static int getPhoneType(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == telephonyManager)
        {
            // -1 means no telephony service, kept apart from the phone type constants the service
            // itself returns.
            return -1;
        }
        int phoneType = telephonyManager.getPhoneType();
        CommonLog.i(tag, "getPhoneType()=" + phoneType);
        return phoneType;
    }

    /**
     * 获取IMSI号
     * 
     * @param context
     * @return
     */
    public static String getImsi(Context context)
    {
        String imsi = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            // Reading the subscriber id without READ_PHONE_STATE throws a SecurityException, so
            // the check returns early with an empty string.
            if (!OtherUtils.checkPermissions(context, Manifest.permission.READ_PHONE_STATE))
            {
                CommonLog.e(tag, "READ_PHONE_STATE permission should be added into AndroidManifest.xml.");
                return "";
            }
            imsi = telephonyManager.getSubscriberId();
            CommonLog.i(tag, "getImsi()=" + imsi);
        }
        catch (Exception e)
        {
            CommonLog.e(tag, e);
        }
        // The subscriber id is null when it is unavailable, for example with no SIM; that null
        // becomes an empty string.
        return (null == imsi ? "" : imsi);
    }

    /**
     * wifi mac地址
     * 
     * @return
     */
    public static String getWifiMac(Context context)
    {
        String macStr = "";
        try
        {

            // 优先从wifi读取mac地址
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            macStr = info.getMacAddress();
            // When the Wi-Fi service reports this placeholder, the address is read from the wlan0
            // interface instead, each byte as two hex digits joined by colons.
            if ("02:00:00:00:00:00".equals(macStr))
            { // 返回默认值时改从wlan0网卡读取
                try
                {
                    NetworkInterface iF = NetworkInterface.getByName("wlan0");
                    // With no wlan0 interface iF is null, the exception is caught below, and
                    // macStr keeps the placeholder, which the next check blanks.
                    byte[] addr = iF.getHardwareAddress();
                    String tmp;
                    StringBuffer mac = new StringBuffer();
                    for (int idx = 0; idx < addr.length; idx++)
                    {
                        tmp = parseByte(addr[idx]);
                        if (tmp.length() < 2)
                        {
                            // parseByte drops leading zeros, so 0x0a arrives as a and is padded to
                            // 0a.
                            tmp = "0" + tmp;
                        }
                        mac.append(tmp);
                        if (idx != addr.length - 1)
                        {
                            mac.append(":");
                        }
                    }
                    macStr = mac.toString();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            // 无效的MAC地址统一返回空串
            if ((null == macStr) || ("02:00:00:00:00:00".equals(macStr)) || ("00:00:00:00:00:00".equals(macStr))
                || ("".equals(macStr)))
            {
                macStr = "";
            }
            CommonLog.i(tag, "getWifiMac()=" + macStr);
            // Hex letters come out upper case, for example aa:0b becomes AA:0B.
            return macStr.toUpperCase();
        }
        catch (Exception e)
        {
            CommonLog.e(tag, e);
            return "";
        }
    }

    /**
     * Converts a signed byte to unsigned hex without padding: -1 becomes 255 and prints as ff,
     * while 5 prints as 5.
     */
    private static String parseByte(byte b)
    {
        int value;
        if (b < 0)
            value = b + 256;
        else
            value = b;
        return Integer.toHexString(value);
    }

    public static String getDeviceTime()
    {
        try
        {
            Date date = new Date();
            // A new formatter is built on each call, so no instance is shared between threads;
            // SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
            return format.format(date);
        }
        catch (Exception e)
        {
            return "";
        }
    }

    // 获取设备的型号
    public static String getDeviceModel()
    {
        String model = android.os.Build.MODEL;
        return (null == model ? "" : model);

    }

    // 获取设备的品牌
    public static String getDeviceBrand()
    {
        String brand = android.os.Build.BRAND;
        return (null == brand ? "" : brand);
    }

    // 获取设备厂商
    public static String getDeviceManufacturer()
    {
        String manufacturerName = android.os.Build.MANUFACTURER;
        return (null == manufacturerName ? "" : manufacturerName);

    }

    // 主板名称
    public static String getDeviceBoard()
    {
        String deviceBoard = Build.BOARD;
        return (null == deviceBoard ? "" : deviceBoard);

    }

    // 制造时间
    public static String getDeviceManutime()
    {
        // Build.TIME is the build timestamp in milliseconds since the epoch, written out as a
        // decimal string.
        String devicetimedate = Build.TIME + "";
        return (null == devicetimedate ? "" : devicetimedate);
    }

    /**
     * 获取设备名字
     * 
     * @return
     */
    public static String getDeviceName()
    {
        try
        {
            // Null Build fields become empty strings so that startsWith and the concatenation
            // below work.
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null)
            {
                manufacturer = "";
            }

            String model = Build.MODEL;
            if (model == null)
            {
                model = "";
            }

            // The check is case-sensitive, and an empty manufacturer always matches, so only the
            // capitalized model is returned in that case.
            if (model.startsWith(manufacturer))
            {
                return capitalize(model).trim();
            }
            else
            {
                // trim drops the trailing space when the model is empty: manufacturer x with an
                // empty model gives X.
                return (capitalize(manufacturer) + " " + model).trim();
            }
        }
        catch (Exception e)
        {
            CommonLog.e(tag, e);
            return "";
        }
    }

    // 获得网络连接的 接入点
    public static String getNetworkTypeWIFI2G3G(Context context)
    {
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Offline, getActiveNetworkInfo returns null and the exception lands in the catch,
            // giving an empty string. Locale.US keeps the lowercase comparison independent of the
            // device locale.
            String result = connectivityManager.getActiveNetworkInfo().getTypeName().toLowerCase(Locale.US);

            if (!result.equals("wifi"))
            {

                // The mobile network's extra info is returned in place of the type name.
                result = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getExtraInfo();
            }
            // The mobile extra info can be null, and that null is returned as is; only a thrown
            // exception maps to an empty string.
            return result;

        }
        catch (Exception e)
        {
            return "";
        }
    }

    // 当前是否处在wifi网络下
    public static boolean getWiFiAvailable(Context context)
    {
        try
        {
            if (!OtherUtils.checkPermissions(context, Manifest.permission.ACCESS_WIFI_STATE))
            {
                CommonLog.e(tag, "ACCESS_WIFI_STATE permission should be added into AndroidManifest.xml.");
                return false;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != manager)
            {
                NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
                if (null != networkInfos)
                {
                    for (int i = 0; i < networkInfos.length; i++)
                    {
                        // Returns true on the first entry whose type name is exactly WIFI,
                        // case-sensitive, and that is connected.
                        if (networkInfos[i].getTypeName().equals("WIFI") && networkInfos[i].isConnected())
                        {
                            return true;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return false;
    }

    // Return serial number.
    public static String getSerial(Context ctx)
    {
        // ctx is not used; Build.SERIAL is returned as is.
        return android.os.Build.SERIAL;
    }

    // Return Android ID.
    public static String getAndroidId(Context ctx)
    {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // One fixed ANDROID_ID value is discarded like a missing one, so callers see an empty
        // string.
        if ("9774d56d682e549c".equals(id))
        {
            id = "";
        }
        if (id == null)
        {
            id = "";
        }
        return id;
    }

    /**
     * 获得imei码
     * 
     * @param context
     * @return
     */
    public static String getImei(Context context)
    {
        String imei = "";
        try
        {

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (!OtherUtils.checkPermissions(context, Manifest.permission.READ_PHONE_STATE))
            {
                CommonLog.e(tag, "READ_PHONE_STATE permission should be added into AndroidManifest.xml.");
                return "";
            }
            imei = tm.getDeviceId();
            // Any IMEI containing ten zeros in a row counts as invalid and is blanked, as are
            // null, the literal text null and an empty value.
            if (null == imei || "null".equals(imei) || "".equals(imei) || imei.contains("0000000000"))
            {
                imei = "";
            }
        }
        catch (Exception e)
        {
            CommonLog.e(tag, e);
        }
        return imei;
    }

    /**
     * Reads the SIM serial number under the same permission check as getImei and turns null into
     * an empty string.
     */
    private static String getSSN(Context context)
    {
        String ssn = "";
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (!OtherUtils.checkPermissions(context, Manifest.permission.READ_PHONE_STATE))
            {
                CommonLog.e(tag, "READ_PHONE_STATE permission should be added into AndroidManifest.xml.");
                return "";
            }
            ssn = tm.getSimSerialNumber();
            if (null == ssn)
            {
                ssn = "";
            }
        }
        catch (Exception e)
        {
            CommonLog.e(tag, e);
        }
        return ssn;
    }

    /**
     * 获取手机处理器型号
     */
    public static String getCpuName()
    {
        String proc = "";
        String dev[];
        FileReader fr;
        BufferedReader br;
        String line;
        try
        {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            line = br.readLine();
            // Multi-core devices start with index lines ("processor : 0"); the model stands on the
            // first line keyed "model name", "Processor" or "Hardware", after the first colon.
            while (line != null && !line.matches("(model name|Processor|Hardware)\\s*:\\s+.*"))
            {
                line = br.readLine();
            }
            // The reader is closed once a key line is found or the file ends, before the line is
            // split.
            br.close();
            if (line == null)
            {
                return proc;
            }
            // Splits only at the first colon followed by whitespace, so model name : X: Y yields
            // X: Y.
            dev = line.split(":\\s+", 2);
            proc = dev[1];
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return proc;
    }

    /**
     * 获取虚拟设备ID
     * 
     * @return
     */
    public static String getDeviceId()
    {
        // Reads only the value that generateDeviceId stores in CommonSharePreference; nothing is
        // computed here.
        return CommonSharePreference.getDeviceid();
    }

    /**
     * generateDeviceId:获取虚拟设备ID. <br/>
     * 
     * @return
     */
    public static String generateDeviceId(Context context)
    {
        // A cached id is returned directly and the finally block is not reached, so the id stays
        // the same across calls even if its sources change.
        if (!TextUtils.isEmpty(CommonSharePreference.getDeviceid()))
        {
            return CommonSharePreference.getDeviceid();
        }
        String deviceId = null;
        try
        {
            // (imei, wifiMAC, AndroidID,serial)
            String imei = getImei(context);
            if (!TextUtils.isEmpty(imei))
            {
                deviceId = "I" + MD5Util.getMd5(imei);
                return deviceId;
            }
            String wifiMac = getWifiMac(context);
            if (!TextUtils.isEmpty(wifiMac))
            {
                deviceId = "M" + MD5Util.getMd5(wifiMac);
                return deviceId;
            }
            String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId))
            {
                deviceId = "A" + MD5Util.getMd5(androidId);
                return deviceId;
            }
            String serial = getSerial(context);
            if (!TextUtils.isEmpty(serial))
            {
                deviceId = "S" + MD5Util.getMd5(serial);
                return deviceId;
            }
            // When every source is empty, the value from UuidUtil.getDeviceUuidFromLocal is
            // hashed, still with the S prefix the serial branch uses.
            deviceId = "S" + MD5Util.getMd5(UuidUtil.getDeviceUuidFromLocal());
        }
        catch (Exception e)
        {
            CommonLog.e(tag, e);
            deviceId = "S" + MD5Util.getMd5(UuidUtil.getDeviceUuidFromLocal());
        }
        finally
        {
            // Also runs after each return inside the try, so the chosen id, including one from the
            // catch branch, is always cached.
            CommonSharePreference.setDeviceid(deviceId);
        }
        return deviceId;
    }

    public static String getLatitude(Context context)
    {
        // Each call runs its own provider scan, so latitude and longitude read one after the other
        // may come from different fixes.
        Location location = getLocation(context);
        if (null == location)
        {
            return "";
        }
        return String.valueOf(location.getLatitude());
    }

    public static String getLongitude(Context context)
    {
        Location location = getLocation(context);
        if (null == location)
        {
            return "";
        }
        return String.valueOf(location.getLongitude());
    }

    public static String getGPSAvailable(Context context)
    {
        // GPS counts as available whenever any provider has a last known location; the result is
        // the string true or false rather than a boolean.
        return (null == getLocation(context) ? "false" : "true");
    }

    /**
     * Returns the first non-null last known location in the order getAllProviders lists the
     * providers, or null when none has one or a call throws, for example without location
     * permission.
     */
    private static Location getLocation(Context context)
    {
        CommonLog.i(tag, "getLocation");
        LocationManager locationManager;
        Location location = null;
        try
        {
            // 获取地理位置管理器
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // 获取所有地理位置提供器
            List<String> providers = locationManager.getAllProviders();
            for (String provider : providers)
            {
                // 获取最后的地理位置信息，取到第一个非空结果即返回
                location = locationManager.getLastKnownLocation(provider);
                if (null != location)
                {
                    return location;
                }
            }
        }
        catch (Exception e)
        {
            CommonLog.e(tag, e.toString());
        }
        return location;
    }

    // 获取基站信息
    public static String getMCCMNC(Context ctx)
    {
        String result = "";
        try
        {
            TelephonyManager tel = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // The network operator string is the MCC followed by the MNC as one run of digits;
            // null becomes an empty string.
            String operator = tel.getNetworkOperator();
            result = (null == operator ? "" : operator);
        }
        catch (Exception e)
        {
            CommonLog.e(tag, e.toString());
        }
        return result;
    }

    /**
     * 获取设备标识，及UA
     * 
     * @return
     */
    public static String getUserAgent()
    {
        // Returns the http.agent system property; unlike most getters here, a null value is passed
        // through.
        return System.getProperty("http.agent");
    }

    /**
     * Upper-cases only the first character, so abc becomes Abc; null or empty input gives an empty
     * string.
     */
    private static String capitalize(String s)
    {
        if (s == null || s.length() == 0)
        {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first))
        {
            return s;
        }
        else
        {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Builds a 15-character seed: 35 followed by the last digit of each of 13 Build field lengths,
     * so a 7-character BOARD adds 7 and a 12-character one adds 2. The hash codes of the seed and
     * of the serial become the UUID's high and low halves. Different devices can therefore yield
     * the same value.
     */
    public static String getUniquePsuedoID()
    {
        // Pseudo ID built from the device's Build information; different
        // devices may produce the same value.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
            + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10)
            + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); // 13 digits
        String serial = null;
        try
        {
            // SERIAL is read by reflection; a missing field or a null value throws, and the fixed
            // fallback string keeps the UUID computable.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();

            // Use the serial when it is available
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        }
        catch (Exception e)
        {
            // Fallback value when the serial is unavailable
            serial = "bchapp";
        }

        // Finally, combine the values we have found by using the UUID class to
        // create a unique identifier
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }
}
