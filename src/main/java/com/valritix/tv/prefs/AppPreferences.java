/*
 * Static getters and setters over one private SharedPreferences file. Each pair shares a fixed
 * key, and each getter returns a fixed default when that key is absent. Setters write with
 * commit(), which saves synchronously and blocks the calling thread until the write finishes.
 * getPrefs looks the file up through MyApplication.getInstance() on every call, so the application
 * instance must exist first.
 */
package com.valritix.tv.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.valritix.tv.MyApplication;

public class AppPreferences {

  public static int getSecondChannel() {
    // -1 is returned when no second channel has been stored.
    return getPrefs().getInt("pref_default_second_channel", -1);
  }

  private static SharedPreferences getPrefs() {
    return MyApplication.getInstance().getSharedPreferences("pref_ysdq_tv", Context.MODE_PRIVATE);
  }

  public static void setSecondChannel(int channel) {
    getPrefs().edit().putInt("pref_default_second_channel", channel).commit();
  }

  public static long getUploadEnvTime() {
    // When nothing is stored, the current time is returned instead of a fixed sentinel, so a first
    // read equals the time of the call.
    return getPrefs().getLong("pref_upload_env_time", System.currentTimeMillis());
  }

  public static void setUploadEnvTime(long time) {
    getPrefs().edit().putLong("pref_upload_env_time", time).commit();
  }

  public static String getDeviceId() {
    return getPrefs().getString("device_id", "");
  }

  public static void setDeviceId(String val) {
    getPrefs().edit().putString("device_id", val).commit();
  }

  public static String getLocation() {
    return getPrefs().getString("k-location", "");
  }

  public static void setLocation(String val) {
    getPrefs().edit().putString("k-location", val).commit();
  }

  public static String getCity() {
    return getPrefs().getString("city", "CN_1_5_1");
  }

  public static void setCity(String val) {
    getPrefs().edit().putString("city", val).commit();
  }

  public static String getIp() {
    return getPrefs().getString("ip", "");
  }

  public static void setIp(String val) {
    getPrefs().edit().putString("ip", val).commit();
  }

  public static String getClarity() {
    return getPrefs().getString("pref_default_clarity", "22");
  }

  public static void setClarity(String val) {
    getPrefs().edit().putString("pref_default_clarity", val).commit();
  }

  public static String getTopChannel() {
    // null, not an empty string, marks that no top channel has been set.
    return getPrefs().getString("pref_default_top_channel", null);
  }

  public static void setTopChannel(String channel) {
    getPrefs().edit().putString("pref_default_top_channel", channel).commit();
  }
}
