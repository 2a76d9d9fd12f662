package com.valritix.tv.data.model;

import com.b.b.a.c_2;

public class StreamVideoMd {

    @c_2(a = "backUrl0", b = {"backup_url_1"})
    private String backUrl0;

    @c_2(a = "backUrl1", b = {"backup_url_2"})
    private String backUrl1;

    @c_2(a = "backUrl2", b = {"backup_url_3"})
    private String backUrl2;

    @c_2(a = "mainUrl", b = {"main_url"})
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
