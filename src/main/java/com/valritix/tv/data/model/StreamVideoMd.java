/*
 * Holds one stream's main URL, three backup URLs and vtype. Each URL field accepts a camel-case or
 * a snake_case key, so JSON using either spelling fills the same fields.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

public class StreamVideoMd {

    /**
     * Alternate names are only read, never written: serializing produces "backUrl0" whichever key
     * was parsed. If one object holds both spellings, the one appearing last wins. The numbering
     * shifts by one: backUrl0 takes backup_url_1, backUrl1 takes backup_url_2, and backUrl2 takes
     * backup_url_3.
     */
    @SerializedName(value = "backUrl0", alternate = {"backup_url_1"})
    private String backUrl0;

    @SerializedName(value = "backUrl1", alternate = {"backup_url_2"})
    private String backUrl1;

    @SerializedName(value = "backUrl2", alternate = {"backup_url_3"})
    private String backUrl2;

    @SerializedName(value = "mainUrl", alternate = {"main_url"})
    private String mainUrl;

    private String vtype;

    public String getBackUrl0() {
        return backUrl0;
    }

    public String getBackUrl1() {
        return backUrl1;
    }

    public String getBackUrl2() {
        return backUrl2;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getVtype() {
        return vtype;
    }

    public void setBackUrl0(String backUrl0) {
        this.backUrl0 = backUrl0;
    }

    public void setBackUrl1(String backUrl1) {
        this.backUrl1 = backUrl1;
    }

    public void setBackUrl2(String backUrl2) {
        this.backUrl2 = backUrl2;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }
}
