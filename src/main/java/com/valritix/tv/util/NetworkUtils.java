/*
 * Reports whether the active network is both connected and available, returning false when there
 * is no active network; it always queries through the application context.
 */
package com.valritix.tv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valritix.tv.MyApplication;

public class NetworkUtils {
	public static boolean isNetworkAvailable() {
        Context appContext = MyApplication.getInstance();
        ConnectivityManager connectivityManager
                = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return activeNetInfo.isAvailable();
        }

        return false;
    }
}
