/*
 * Stand-in for the LogUtils library (com.apkfuns.logutils), which no registry serves here.
 * Only the members the app calls: d, e, json and getLogConfig().configAllowLog(..).configTagPrefix(..).
 * It writes through android.util.Log and writes nothing while logging is not allowed.
 */
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    private static final LogConfig config = new LogConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return config;
    }

    public static void d(Object msg) {
        print(Log.DEBUG, String.valueOf(msg));
    }

    public static void d(String msg, Object... args) {
        print(Log.DEBUG, join(msg, args));
    }

    public static void e(Object msg) {
        print(Log.ERROR, String.valueOf(msg));
    }

    public static void e(String msg, Object... args) {
        print(Log.ERROR, join(msg, args));
    }

    private static String join(String msg, Object... args) {
        StringBuilder text = new StringBuilder(msg);
        for (Object arg : args) {
            text.append(' ').append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : arg);
        }
        return text.toString();
    }

    public static void json(String json) {
        // The stub logs the JSON string as it comes, whereas the library indents it before
        // logging.
        print(Log.DEBUG, json);
    }

    private static void print(int priority, String text) {
        if (config.allowLog) {
            Log.println(priority, config.tagPrefix, text);
        }
    }

    public static final class LogConfig {
        private boolean allowLog = true;
        private String tagPrefix = "LogUtils";

        public LogConfig configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }

        public LogConfig configTagPrefix(String tagPrefix) {
            this.tagPrefix = tagPrefix;
            return this;
        }
    }
}
