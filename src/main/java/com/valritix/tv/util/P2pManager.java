/*
 * Owns one shared CdeEngine and starts it only inside the app's main process. init checks the
 * current process name against the package name, builds the engine with a fixed port and app id,
 * and attaches listeners before calling start. The start listener copies readiness, port and
 * service URL into fields, and the timeout listener stops the engine and restarts it half a second
 * later. getPlayer creates the engine lazily when init has not done so. The static helpers build
 * query suffixes for request URLs.
 */
package com.valritix.tv.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import com.apkfuns.logutils.LogUtils;
import com.letv.pp.util.CdeEngine;

import java.util.List;

public class P2pManager {
    /**
     * Shared by all callers, it is overwritten by every getInstance call, so the last context
     * passed is the one used when the engine starts.
     */
    private static Context appContext;
    private static final P2pManager INSTANCE = new P2pManager();
    private CdeEngine player;
    private boolean isFirstRun = true;
    private volatile boolean isRunning = true;
    private boolean isP2pReady;
    private boolean isEnabled = true;
    private boolean isStarted;
    private long cacheBytes;
    private String p2pUrl;

    private P2pManager() {

    }

    /**
     * Always returns the same instance; the context must be set through this call before init or
     * getPlayer runs.
     */
    public static P2pManager getInstance(Context context) {
        appContext = context;
        return INSTANCE;
    }

    /**
     * Searches the running processes for the given pid and returns its name, or null when the list
     * is null or no entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        android.app.ActivityManager am = (android.app.ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }

        return null;
    }

    /**
     * Appends with a leading '&', so the URL must already carry a query string; the fixed values
     * are added as they stand.
     */
    public static String appendPlatIds(String url) {
        StringBuffer urlbuf = new StringBuffer();
        urlbuf.append(url);
        urlbuf.append("&platid=").append("10");
        urlbuf.append("&splatid=").append("1061104002");
        return urlbuf.toString();
    }

    /**
     * The device id and vid are appended as given, with no URL encoding, after a leading '&' that
     * expects an existing query string.
     */
    public static String appendUuidVid(String url, String vid) {
        StringBuffer urlbuf = new StringBuffer();
        urlbuf.append(url);
        urlbuf.append("&uuid=").append(AppConstants.deviceId);
        urlbuf.append("&vid=").append(vid);
        return urlbuf.toString();
    }

    private void startEngine() {
        StringBuilder sb = new StringBuilder();
        sb.append("port=").append(7006).append("&app_id=").append(943);
        LogUtils.d("CDE start at" + sb.toString());
        // Replaces any engine already held in the field with the one returned for this context and
        // parameter string.
        player = CdeEngine.getInstance(appContext, sb.toString(), true);
    }

    public void init() {
        String name = getProcessName(appContext, android.os.Process.myPid());
        // The engine starts only in the process named after the package; other processes of the
        // app skip every step below.
        if (name != null && name.equals(appContext.getPackageName())) {
            startEngine();
            player.setStartListener(new com.letv.pp.listener.StartListener() {

                // Fields are refreshed only here, so before the engine reports a start they keep
                // their defaults (not ready, not started, 0, null).
                @Override
                public void onStarted() {
                    isP2pReady = player.isReady();
                    isStarted = true;
                    cacheBytes = player.getPort();
                    p2pUrl = player.getServiceUrl();
                }

                @Override
                public void onStopped() {
                    isP2pReady = isStarted = false;
                }
            });

            player.setTimeoutListener(new com.letv.pp.listener.TimeoutListener() {
                @Override
                public void a() {

                }

                // On a timeout the engine is stopped at once and restarted 500 ms later through
                // start(true); a false flag changes nothing.
                @Override
                public void onTimeout(boolean isTimeOut) {
                    if (isTimeOut) {
                        isStarted = false;
                        player.stop();
                        // A Handler built with no arguments binds to the calling thread's Looper,
                        // so this callback must run on a thread that has one or construction
                        // throws.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                player.start(true);
                            }
                        }, 500);
                    }
                }
            });
            // Listeners are set before start so the first start or timeout event is not missed.
            player.start();
        }
    }

    /**
     * When init has not created the engine, this builds one without the listeners and without
     * calling start.
     */
    public CdeEngine getPlayer() {
        if (player == null) {
            startEngine();
        }
        return player;
    }
}
