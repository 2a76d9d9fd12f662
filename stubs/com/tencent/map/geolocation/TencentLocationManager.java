/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a device service that no registry
 * serves here. The stand-in device stands still at one place (FIX_LATITUDE, FIX_LONGITUDE):
 * requestLocationUpdates delivers that fix to the listener on the given looper at once, then again after
 * each interval of the request, until removeUpdates. Only the members the app calls: getInstance,
 * requestLocationUpdates, removeUpdates.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    private static final double FIX_LATITUDE = 39.9042;
    private static final double FIX_LONGITUDE = 116.4074;
    private static final int ERROR_OK = 0;

    private static TencentLocationManager instance;

    private final Map<TencentLocationListener, Handler> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public synchronized void requestLocationUpdates(final TencentLocationRequest request,
                                                    final TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        final Handler handler = new Handler(looper);
        updates.put(listener, handler);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new Fix(System.currentTimeMillis()), ERROR_OK, "OK");
                synchronized (TencentLocationManager.this) {
                    if (updates.get(listener) == handler && request.getInterval() > 0) {
                        handler.postDelayed(this, request.getInterval());
                    }
                }
            }
        });
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        Handler handler = updates.remove(listener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /** The fix of a device that stands still. */
    private static final class Fix implements TencentLocation {
        private final long time;

        Fix(long time) {
            this.time = time;
        }

        public String getProvider() {
            return "network";
        }

        public double getLatitude() {
            return FIX_LATITUDE;
        }

        public double getLongitude() {
            return FIX_LONGITUDE;
        }

        public float getAccuracy() {
            return 0f;
        }

        public float getBearing() {
            return 0f;
        }

        public long getTime() {
            return time;
        }
    }
}
