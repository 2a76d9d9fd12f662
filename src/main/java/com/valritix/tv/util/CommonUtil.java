/*
 * Static helpers shared across the app: device and build identity strings, mappings between stream
 * quality codes, names and bitrates, parsing of date and version strings, Base64 and AES
 * conversion with one shared key, toasts and window backgrounds, and checks on the packaged
 * distribution channel. Identity values are cached in static fields whose empty string means "not
 * read yet". Most parsing and crypto helpers catch their failures, log them, and return null, 0 or
 * an empty string rather than throwing.
 */
package com.valritix.tv.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.MyApplication;
import com.valritix.tv.R;
import com.valritix.tv.prefs.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CommonUtil {

    private static String deviceId = "";

    public static String getDeviceId(){
        // Computed once per process; later calls return the cached value.
        if (TextUtils.isEmpty(deviceId)) {
            try {
                String id = ((TelephonyManager) MyApplication.getInstance()
                        .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                // A null or empty telephony id, or any exception while reading it, falls back to
                // an id kept in preferences.
                if (id != null && id.length() > 0) {
                    deviceId = id.replace(" ", "");
                } else {
                    deviceId = getFallbackId();
                }
            } catch (Exception e) {
                e.printStackTrace();
                deviceId = getFallbackId();
            }
        }
        return deviceId;
    }

    private static String getFallbackId() {
        String newDeviceId = AppPreferences.getDeviceId();
        if (TextUtils.isEmpty(newDeviceId)) {
            // A new 15-character random id is saved so later launches reuse the same value instead
            // of generating another.
            newDeviceId = CommonUtils.randomString(15, 0);
            AppPreferences.setDeviceId(newDeviceId);
        }

        return newDeviceId;
    }

    private static String deviceModel = "";

    public static String getModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            try {
                // URL-encoded, so a space in the model name becomes "+". If encoding fails the
                // field stays empty and the next call tries again.
                deviceModel = URLEncoder.encode(Build.MODEL, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return deviceModel;
    }

    /**
     * Screen size as "width*height".
     */
    public static String getScreenResolution() {
        WindowManager windowManager = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // For example a 1920 by 1080 display gives "1920*1080".
        return windowManager.getDefaultDisplay().getWidth() + "*" + windowManager.getDefaultDisplay().getHeight();
    }

    /**
     * Current date formatted as yyyyMMdd
     */
    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Uses the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    private static String sdkVersion = "";

    public static String getSdkVersion() {
        if (TextUtils.isEmpty(sdkVersion))
            sdkVersion = Build.VERSION.SDK;
        return sdkVersion;
    }

    private static String osVersion = "";

    public static String getAndroidVersion() {
        if (TextUtils.isEmpty(osVersion))
            osVersion = Build.VERSION.RELEASE;
        // No separator is added, so release "9" gives "Android9".
        return "Android" + osVersion;
    }

    public static String getQualityName(String quality) {

        // Inverse of getQualityCode; a null or unrecognised code returns null.
        if (null != quality)
            switch (quality) {
                case "22": {
                    return "SUPER";
                }
                case "13": {
                    return "HIGH";
                }
                case "21": {
                    return "NORMAL";
                }
                default:
                    break;
            }

        return null;
    }

    public static String getQualityCode(String quality) {

        if (null != quality)
            switch (quality) {
                case "SUPER": {
                    return "22";
                }
                case "HIGH": {
                    return "13";
                }
                case "NORMAL": {
                    return "21";
                }
                default:
                    break;
            }

        return null;
    }

    public static String getBitrateForLevel(String quality) {

        // A null or unknown quality code falls through to the lowest bitrate, "350"; for example
        // "13" gives "1300".
        String bitrate = "350";

        if (null != quality)
            switch (quality) {
                case "21": {
                    bitrate = "800";
                    break;
                }
                case "13": {
                    bitrate = "1300";
                    break;
                }
                case "22": {
                    bitrate = "1800";
                    break;
                }
                default:
                    break;
            }

        return bitrate;
    }

    public static String getAppVersion() {
        // Returns a fixed string rather than reading the installed package's version.
        return "2.0.0";
    }

    public static String getFirstSegment(String dateString) {
        String result = null;
        if (dateString != null) {
            try {
                // Only text before the first '-' is returned, so "a-b-c" gives "a"; input with no
                // '-' returns null. Input made only of dashes splits to an empty array, and the
                // resulting index exception is caught and logged, leaving null.
                if (dateString.contains("-")) {
                    String[] tmp = dateString.split("-");
                    result = tmp[0];
                }
            } catch (Exception e) {
                LogUtils.d("format date error:" + e);
            }
        }
        return result;
    }

    /**
     * parse date to milliseconds
     */
    public static long parseTimeMillis(String dateString) {
        long result = 0;
        if (!TextUtils.isEmpty(dateString)) {
            try {
                // Parsed in the default time zone; null, empty or unparseable text returns 0.
                SimpleDateFormat timeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                result = timeSdf.parse(dateString).getTime();
            } catch (ParseException e) {
                LogUtils.d("Convert time error:" + e);
            }
        }
        return result;
    }

    public static String base64Decode(String base64String) {
        String result = null;
        try {
            // Null or malformed Base64 input is caught and yields null; decoded bytes are read
            // with the platform default charset.
            byte[] input = Base64.decode(base64String, Base64.DEFAULT);
            result = new String(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Placeholder key; replace with the real 16-byte AES key
    public static final byte[] AES_KEY = new byte[]{
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00
    };

    public static String decryptAes(byte[] bytes) {
        String result = null;
        try {
            // ECB mode with PKCS5 padding and the shared key; a wrong key or bad padding makes
            // doFinal throw, which is caught and returns null.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
            byte[] resultBytes = cipher.doFinal(bytes);
            result = new String(resultBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] encryptAes(String content) {
        byte[] result = null;
        try {
            SecretKey key = new SecretKeySpec(AES_KEY, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Plain text is encoded as UTF-8 before encryption; null content throws inside the try
            // and returns null.
            result = cipher.doFinal(content.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void showToastResource(int resource) {
        // An unknown resource id throws here, since this call is outside any try.
        String text = MyApplication.getInstance().getString(resource);
        showToast(text);
    }

    public static void showToast(String message) {
        // Null or empty messages are skipped without showing anything.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void setWindowBackground(Activity activity, int resourceId) {
        activity.getWindow().setBackgroundDrawableResource(resourceId);
    }

    // return -1 表示更新
    public static int compareVersion(String currentVersion, String targetVersion) {
        // Returns 1 when current is newer, -1 when target is newer or the segment counts differ, 0
        // when equal. For example "1.2.0" against "1.3.0" ties at index 0, then 2 < 3 returns -1,
        // while "1.2" against "1.2.0" returns -1 from the length check alone.
        String[] current = currentVersion.split("\\.");
        String[] target = targetVersion.split("\\.");
        if (current == null || target == null || current.length != target.length) {
            return -1;
        }

        for (int i = 0; i < current.length; i++) {
            try {
                int currentInt = Integer.valueOf(current[i]);
                int targetInt = Integer.valueOf(target[i]);
                if (currentInt > targetInt) {
                    return 1;
                } else if (currentInt < targetInt) {
                    return -1;
                }
            } catch (Exception e) {
                LogUtils.e("Compare version error:" + e.getMessage());
            }
        }
        return 0;
    }

    public static void applyLogo(ImageView logo) {
        String channel = getChannel();
        // Only the one hard-coded channel gets a logo; every other channel hides the view.
        if (!TextUtils.isEmpty(channel) && channel.equals("dangbei")) {
            logo.setImageResource(R.drawable.ic_logo_dangbei);
        } else {
            logo.setVisibility(View.GONE);
        }
    }

    public static void mergeCollections(Collection allCollection, Collection collection) {
        // For an empty target this adds everything, then the steps below remove and add it all
        // again, so the result matches a single add.
        if (allCollection.isEmpty()) {
            allCollection.addAll(collection);
        }
        List<Object> duplicatedType = new ArrayList<>(allCollection);
        duplicatedType.retainAll(collection);
        allCollection.removeAll(duplicatedType);
        // Equal elements already present are removed and the incoming ones appended, so [a,b,c]
        // merged with [b,d] becomes [a,c,b,d] for a list.
        allCollection.addAll(collection);
    }

    public static String getChannel(){
        // Reads the market name that PackerNg stores in the installed package.
        return com.mcxiaoke.packer.helper.PackerNg.getMarket(MyApplication.getInstance());
    }

    public static boolean isChannel(String configChannel){
        String channel = getChannel();
        // Exact, case-sensitive match against the configured channel name.
        return channel.equals(configChannel);
    }
}
