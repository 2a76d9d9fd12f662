/*
 * Collects device, network, location and time values, reading them from system services through
 * the application instance and from AppPreferences. Several getters catch errors and fall back to
 * an empty string. The device hash combines the telephony id, model, brand and MAC address, and it
 * is the basis of both the device key and the session id. getNetworkType maps the active
 * connection to a numeric code, and getNetworkName turns that code into a short label.
 */
package com.valritix.tv.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.MyApplication;
import com.valritix.tv.prefs.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Random;

public class DeviceInfo {
    private static final String TAG = DeviceInfo.class.getName();

    /**
     * Any exception from the telephony lookup is printed and yields an empty string; spaces are
     * removed from the id.
     */
    public static String getDeviceId() {
        String strDeviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            strDeviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId.replace(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDeviceId;
    }

    public static String spacesToUnderscore(String name) {
        // Empty or null names become "-", so the result is never empty; for example, "Smart TV"
        // becomes "Smart_TV".
        return TextUtils.isEmpty(name) ? "-" : name.replace(" ", "_");
    }


    /**
     * Compares the calendar year, month and day in the default time zone, so two instants a minute
     * apart but on either side of local midnight give false.
     */
    public static boolean isSameDay(long date1, long date2) {
        final Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(date1);
        final Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(date2);
        final boolean sameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        final boolean sameMonth = calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        final boolean sameDay = calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        return sameYear && sameMonth && sameDay;
    }


    public static String getDeviceHash() {
        // getDeviceId, getModel, getBrand and getMacAddress each return an empty string rather
        // than null when nothing is known, so the concatenation never inserts the text "null".
        String deviceId = getDeviceId() + getModel() + getBrand() + getMacAddress();
        return HashUtil.hash(deviceId);
    }

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * 设备型号
     *
     * @return
     */
    public static String getModel() {
        return orEmpty(Build.MODEL);
    }

    /**
     * 设备制造商
     *
     * @return
     */
    public static String getBrand() {
        String brand = orEmpty(Build.BRAND);
        // spacesToUnderscore would turn an empty brand into "-", so this check keeps the result
        // empty instead.
        return TextUtils.isEmpty(brand) ? "" : spacesToUnderscore(brand);
    }

    /**
     * mac地址
     *
     * @return
     */
    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        // info may be null, in which case an empty string is returned; otherwise the
        // colon-separated form is kept.
        WifiInfo info = wifi.getConnectionInfo();
        String mac = "";
        if (info != null) {
            mac = orEmpty(info.getMacAddress());
        }
        return mac;
    }

    /**
     * mac地址
     *
     * @return
     */
    public static String getPlainMacAddress() {
        WifiManager wifi = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String mac = "";
        if (info != null) {
            // Same as getMacAddress but with the colons removed; for example, "aa:bb" becomes
            // "aabb".
            mac = orEmpty(info.getMacAddress()).replaceAll(":", "");
        }
        return mac;
    }

    /**
     * 安卓系统版本信息
     *
     * @return
     */
    public static String getOsName() {
        String systemName = "";
        try {
            // The release is URL-encoded, so the space after "Android" becomes "+".
            systemName = URLEncoder.encode("Android " + Build.VERSION.RELEASE, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "osName:" + systemName);
        return systemName;
    }

    /**
     * 厂商
     *
     * @return
     */
    public static String getEncodedBrand() {
        String brand = "";
        try {
            // Unlike getBrand, this URL-encodes the raw brand, so spaces become "+" rather than
            // "_".
            brand = URLEncoder.encode(Build.BRAND, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "brand:" + brand);
        return brand;
    }

    /**
     * 屏幕分辨率
     *
     * @return
     */
    public static String getResolution() {
        WindowManager wm = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // Width and height are joined by an underscore; for example, 1920 and 1080 give
        // "1920_1080".
        String resolution = wm.getDefaultDisplay().getWidth() + "_" + wm.getDefaultDisplay().getHeight();
        LogUtils.d(TAG, "resolution:" + resolution);
        return resolution;
    }

    /**
     * 随机产生12位id
     *
     * @return
     */
    public static String getRandomId() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // Each of the 12 digits is drawn independently from 0 to 9, so leading zeros are kept and
        // the result is always 12 characters long.
        for (int i = 0; i < 12; i++) {
            sb.append(random.nextInt(10));
        }
        LogUtils.d(TAG, "random:" + sb);
        return sb.toString();
    }

    /**
     * wifi的ssid
     *
     * @return
     */

    public static String getSsid() {
        String ssid = "";
        try {
            WifiManager wifi = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // getSSID can return the name wrapped in double quotes; any exception leaves the empty
            // string.
            ssid = info.getSSID();
        } catch (Exception e) {
            LogUtils.d("Get ssid error : " + e);
        }

        LogUtils.d(TAG, "ssid:" + ssid);
        return ssid;
    }

    /**
     * 经度
     *
     * @return
     */
    public static String getLongitude() {
        String lo = "";
        // getLatitude reads the part of the stored location before the first comma, and
        // getLongitude reads the part after it. A value with no comma, or a null value, throws
        // inside the try and yields an empty string. Example: "30.5,114.3" gives "114.3" here.
        String location = AppPreferences.getLocation();
        try {
            lo = location.split(",")[1];
        } catch (Exception e) {
            LogUtils.d("Get lo error : " + e);
        }
        LogUtils.d(TAG, "lo:" + lo);
        return lo;
    }


    /**
     * 纬度
     *
     * @return
     */
    public static String getLatitude() {
        String la = "";
        String location = AppPreferences.getLocation();
        try {
            // Index 0 exists for any non-null string, so only a null location reaches the catch;
            // an empty location gives an empty string.
            la = location.split(",")[0];
        } catch (Exception e) {
            LogUtils.d("Get lo error : " + e);
        }
        LogUtils.d(TAG, "la:" + la);
        return la;
    }

    /**
     * 客户端设备唯一标识
     *
     * @return
     */
    public static String getDeviceKey() {
        return DeviceInfo.getDeviceHash();
    }

    /**
     * The millisecond suffix makes every call return a new value, so a caller that needs a stable
     * session id has to generate it once and keep it.
     */
    public static String getSessionId() {
        // 客户端登陆会话标识
        return DeviceInfo.getDeviceHash() + "_" + System.currentTimeMillis();
    }

    /**
     * 占位
     *
     * @return
     */
    public static String getPlaceholderId() {
        return "0";
    }

    public static String getEmptyId() {
        return "";
    }

    public static String getTimestampMillis() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 秒单位的时间戳
     *
     * @return
     */
    public static String getTimestampSeconds() {
        // Integer division truncates; for example, 1500 ms gives "1".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 当前网络类型（NetType）：
     * 1：wifi网络
     * 2：2G网络
     * 3：3G网络
     * 4：4G 网络
     *
     * @return
     */
    public static int getNetworkType() {
        // Returns -1 when there is no active or available network, 1 for Wi-Fi, 2, 3 or 4 for the
        // listed mobile generations, 5 for other mobile subtypes and other transports, and 6 for
        // Ethernet.
        NetworkInfo networkInfo = getActiveNetworkInfo();
        int netType;
        if (null == networkInfo || !networkInfo.isAvailable()) {
            netType = -1;
            return netType;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            // 1：wifi网络
            netType = 1;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            switch (nSubType) {
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_GSM: {
                    // 2：2G网络
                    netType = 2;
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA: {
                    // 3：3G网络
                    netType = 3;
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN: {
                    // 4：4G 网络
                    netType = 4;
                    break;
                }
                // Unknown subtypes fall back to 5, unless the subtype name is one of three 3G
                // standard names, compared without regard to case.
                default: {
                    String subtypeName = networkInfo.getSubtypeName();
                    // 5:移动网络
                    netType = 5;
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                            || subtypeName.equalsIgnoreCase("WCDMA")
                            || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        // 3：3G网络
                        netType = 3;
                    }
                    break;
                }

            }
        } else {
            // Any transport other than Wi-Fi, mobile or Ethernet is also coded 5.
            if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                // 6:以太网
                netType = 6;
            } else {
                // 5:移动网络
                netType = 5;
            }
        }
        return netType;
    }

    /**
     * 获取当前网络的名称
     *
     * @return
     */
    public static String getNetworkName() {
        String network;
        // Code 5 has no case of its own and falls to the default "none", as does any other
        // unlisted code; -1 gives "nont".
        switch (getNetworkType()) {
            case -1:
                network = "nont";
                break;
            case 1:
                network = "wifi";
                break;
            case 2:
                network = "2g";
                break;
            case 3:
                network = "3g";
                break;
            case 4:
                network = "4g";
                break;
            case 6:
                network = "network";
                break;
            default:
                network = "none";
                break;
        }
        return network;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        // Returns null when no network is active, which getNetworkType treats as -1.
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

}
