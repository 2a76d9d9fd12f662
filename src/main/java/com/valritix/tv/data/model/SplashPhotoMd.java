/*
 * Holds one splash record from JSON: adId, type and time as Strings, plus a list of image strings.
 * Unlike SiteMd, it is not Serializable.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SplashPhotoMd {
    private String adId;

    /**
     * The key "480*800" contains characters that a Java identifier cannot, so only this annotation
     * links it to images. A JSON object without that key leaves images null.
     */
    @SerializedName("480*800")
    private ArrayList<String> images;
    private String time;
    private String type;

    public String getAdId() {
        return this.adId;
    }

    public ArrayList<String> getImages() {
        return this.images;
    }

    public String getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
