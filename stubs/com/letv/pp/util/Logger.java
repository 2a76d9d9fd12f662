/*
 * Stand-in for the logger of the LeTV CDE P2P engine (com.letv.pp.util), a native library that no registry
 * serves here. It writes through android.util.Log and keeps the last MAX_LINES lines, which the engine's
 * local service answers on /log/text. Only the members the callers use: warn, error, debug, exception.
 * A message with arguments is a String.format pattern.
 */
package com.letv.pp.util;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

public final class Logger {

    private static final int MAX_LINES = 10000;
    private static final Deque<String> lines = new ArrayDeque<>();

    private Logger() {
    }

    public static void warn(String tag, String message, Object... args) {
        print(Log.WARN, "W", tag, format(message, args));
    }

    public static void error(String tag, String message, Object... args) {
        print(Log.ERROR, "E", tag, format(message, args));
    }

    public static void debug(String tag, String message, Object... args) {
        print(Log.DEBUG, "D", tag, format(message, args));
    }

    public static void exception(String tag, String message, Throwable throwable) {
        print(Log.ERROR, "E", tag, message + "\n" + Log.getStackTraceString(throwable));
    }

    /** The last {@code limit} lines of the log, oldest first, one a line. */
    static synchronized String getLines(int limit) {
        StringBuilder text = new StringBuilder();
        int skip = lines.size() - limit;
        for (String line : lines) {
            if (skip-- <= 0) {
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }

    private static synchronized void print(int priority, String level, String tag, String text) {
        Log.println(priority, tag, text);
        lines.addLast(System.currentTimeMillis() + " " + level + "/" + tag + ": " + text);
        if (lines.size() > MAX_LINES) {
            lines.removeFirst();
        }
    }
}
