/*
 * Describes one stream option: an int id, plus a name, URL, rate and rate type held as strings,
 * with plain getters and setters.
 */
package com.valritix.tv.data.model;

import java.io.Serializable;

/**
 * Serializable, so it can sit inside Java-serialized structures. streamId defaults to 0 and the
 * string fields to null when they are not set.
 */
public class LiveStreamItemMd implements Serializable {
    private String rate;
    private String rateType;
    private int streamId;
    private String streamName;
    private String streamUrl;

    public String getRate() {
        return rate;
    }

    public String getRateType() {
        return rateType;
    }

    public int getStreamId() {
        return streamId;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
