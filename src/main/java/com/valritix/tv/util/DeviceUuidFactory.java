/*
 * Gives the app one UUID per installation: the first construction draws a random UUID and stores
 * it in private shared preferences, and every later construction reads that stored string back.
 */
package com.valritix.tv.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识：第一次生成后保存下来，之后一直不变
 */
public class DeviceUuidFactory {
    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pref_device_uuid", Context.MODE_PRIVATE);
        String id = prefs.getString("device_uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit() writes before returning, so a factory built right after this one reads the
            // same id rather than drawing a new one.
            prefs.edit().putString("device_uuid", id).commit();
        }
        // A stored string that is not a valid UUID makes fromString throw
        // IllegalArgumentException, so the constructor fails instead of replacing it.
        uuid = UUID.fromString(id);
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
