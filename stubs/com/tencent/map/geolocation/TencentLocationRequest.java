/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a device service that no registry
 * serves here: a location request. Only the members the app calls: create, setRequestLevel, setInterval,
 * setAllowCache. The stand-in device has only latitude and longitude, which every request level includes,
 * and no cache, so the level and the cache flag are kept but change nothing.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    private int requestLevel;
    private long interval;
    private boolean allowCache;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    long getInterval() {
        return interval;
    }
}
