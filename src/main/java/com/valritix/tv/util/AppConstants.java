/*
 * Holds app-wide constants: the device identifier, fixed code strings, and clarity tables that map
 * video quality codes, level names and bitrates to string resource ids. Class loading evaluates
 * deviceId and fills the three maps in the static block, so the first use of any member needs the
 * application instance ready.
 */
package com.valritix.tv.util;

import com.valritix.tv.MyApplication;
import com.valritix.tv.R;

import java.util.HashMap;

public class AppConstants {
    /**
     * Computed once at class load, so every reader sees the same string for the life of the
     * process.
     */
    public static final String deviceId = new DeviceUuidFactory(MyApplication.getInstance()).getDeviceUuid().toString();

    public static String codeM300 = "M300";
    public static String codeM301 = "M301";
    public static String codeM400 = "M400";
    public static String codeM401 = "M401";
    public static String codeM310 = "M310";
    public static String codeM311 = "M311";
    public static String codeM312 = "M312";
    public static String codeM410 = "M410";
    public static String codeM411 = "M411";
    public static String codeM412 = "M412";
    public static String codeM500 = "M500";
    public static String typeCode = "3";

    /**
     * Each channel id ends with the clarity code at the same index in clarityCodes, for example
     * 252009 pairs with 9.
     */
    public static final String[] p2pChannelIds = new String[]{"252009", "252021", "252013", "252022"};
    public static final String[] clarityCodes = new String[]{"9", "21", "13", "22"};
    public static final String[] clarityLevels = new String[]{"0", "2", "SUPER"};
    public static final String[] clarityNames = new String[]{"NORMAL", "HIGH", "SUPER"};
    /**
     * Index-aligned with clarityCodes through the title maps: bitrate 350 and code 9 both resolve
     * to the fluent title.
     */
    public static final String[] clarityBitrates = new String[]{"350", "800", "1300", "1800"};
    public static final String[] categoryIds = new String[]{"1", "2", "3", "5", "6", "7", "8", "9"};

    public static HashMap<String, Integer> clarityTitleByCode = new HashMap<>();
    public static HashMap<String, Integer> clarityTitleByLevel = new HashMap<>();
    public static HashMap<String, Integer> clarityTitleByBitrate = new HashMap<>();

    static {
        clarityTitleByCode.put("9", R.string.video_clarity_fluent);
        clarityTitleByCode.put("21", R.string.video_clarity_sd);
        clarityTitleByCode.put("13", R.string.video_clarity_hd);
        clarityTitleByCode.put("22", R.string.video_clarity_sc);

        // Keys here are the clarityNames entries, not the clarityLevels values.
        clarityTitleByLevel.put("NORMAL", R.string.video_clarity_fluent);
        clarityTitleByLevel.put("HIGH", R.string.video_clarity_hd);
        clarityTitleByLevel.put("SUPER", R.string.video_clarity_sc);

        clarityTitleByBitrate.put("350", R.string.video_clarity_fluent);
        clarityTitleByBitrate.put("800", R.string.video_clarity_sd);
        clarityTitleByBitrate.put("1300", R.string.video_clarity_hd);
        clarityTitleByBitrate.put("1800", R.string.video_clarity_sc);
    }
}
