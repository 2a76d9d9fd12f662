/*
 * Groups the entries parsed from a JSON object's "infos" array, each one a StreamVideoMd, with the
 * mmsid and the "imgprefix" value that come alongside them.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StreamMd {

    @SerializedName("imgprefix")
    private String imgPrefix;
    private String mmsid;

    /**
     * An absent "infos" key leaves null, while an empty JSON array gives an empty list, so callers
     * must handle both cases.
     */
    @SerializedName("infos")
    private ArrayList<StreamVideoMd> streamVideos;

    public String getImgPrefix() {
        return imgPrefix;
    }

    public String getMmsid() {
        return mmsid;
    }

    public ArrayList<StreamVideoMd> getStreamVideos() {
        return streamVideos;
    }

    public void setImgPrefix(String imgPrefix) {
        this.imgPrefix = imgPrefix;
    }

    public void setMmsid(String mmsid) {
        this.mmsid = mmsid;
    }

    public void setStreamVideos(ArrayList<StreamVideoMd> streamVideos) {
        this.streamVideos = streamVideos;
    }
}
