/*
 * Turns the device-wide received-byte counter into speed text by comparing each reading with the
 * one kept from the previous call in a shared static field. reset sets a new baseline, and any
 * error puts the field back to NO_VALUE so that the next reading starts over.
 */
package com.valritix.tv.util;

import android.net.TrafficStats;

public class TrafficMonitor {
    public static int NO_VALUE = -1;
    public static long lastRxBytes = NO_VALUE;

    /**
     * Gives the bytes received since the previous call, labelled as a per-second rate. The first
     * call after NO_VALUE shows 0B/s, because the baseline is set to the current reading.
     */
    public static String getSpeedText() {
        String speedText = "0B/s";
        try {
            long nowTotalRxBytes = TrafficStats.getTotalRxBytes();
            if (lastRxBytes == NO_VALUE) {
                lastRxBytes = nowTotalRxBytes;
            }
            long diff = nowTotalRxBytes - lastRxBytes;
            lastRxBytes = nowTotalRxBytes;

            // A reading lower than the last one shows 0B/s instead of a negative rate.
            if (diff < 0) {
                speedText = "0B/s";
            } else if (diff >= 0 && diff < 1024) {
                speedText = diff  + "B/s";
            } else if (diff >= 1024 && diff < 1048576) {
                // Integer division truncates: a difference of 2560 shows 2K/s, and one of
                // 3,000,000 shows 2M/s.
                speedText = (diff / 1024) + "K/s";
            } else if (diff >= 1048576) {
                speedText = (diff / 1048576) + "M/s";
            }
        } catch (NoClassDefFoundError ex) {
            lastRxBytes = NO_VALUE;
            ex.printStackTrace();
        } catch (Exception e) {
            lastRxBytes = NO_VALUE;
            e.printStackTrace();
        }
        return speedText;
    }

    public static void reset() {
        try {
            lastRxBytes = TrafficStats.getTotalRxBytes();
            // A zero or negative counter is not kept, so the next getSpeedText call takes its own
            // reading as the baseline.
            if (lastRxBytes <= 0) {
                lastRxBytes = NO_VALUE;
            }
        } catch (NoClassDefFoundError ex) {
            lastRxBytes = NO_VALUE;
            ex.printStackTrace();
        } catch (Exception e) {
            lastRxBytes = NO_VALUE;
            e.printStackTrace();
        }
    }
}
