/*
 * Reads the user token from its own private preferences file, returning an empty string when none
 * is stored.
 */
package com.valritix.tv.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.valritix.tv.MyApplication;

public class UserPreferences {

  public static String getToken() {
    return getPrefs().getString("pref_user_token", "");
  }

  private static SharedPreferences getPrefs() {
    return MyApplication.getInstance().getSharedPreferences("pref_ysdq_user", Context.MODE_PRIVATE);
  }
}
