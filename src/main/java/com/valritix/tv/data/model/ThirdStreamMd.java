/*
 * Holds one stream rule parsed by Gson: allowed formats, API and stream lists, a request Header,
 * two flags and a priority. Values pass through the accessors unchanged. The boolean accessors use
 * is/set names that differ from the field names.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThirdStreamMd {
    private List<String> allowFormats;
    /**
     * apiList and stream come from the snake_case keys "api_list" and "stream_list". Every other
     * field uses its own name as its key.
     */
    @SerializedName("api_list")
    private List<String> apiList;
    private String eid;
    private Header header;
    /**
     * Gson reads this field from the key "isDownload", the field name, not from the accessor names
     * isDownload() or setDownload(). The same holds for isHasRule, so renaming either field
     * changes the JSON key.
     */
    private boolean isDownload;
    private boolean isHasRule;
    private String osType;
    /**
     * An absent "priority" key leaves 0.
     */
    private int priority;
    private String requestFormat;
    @SerializedName("stream_list")
    private List<String> stream;


    /**
     * This is a non-static inner class, so creating one in code needs an enclosing instance, for
     * example thirdStream.new Header().
     */
    public class Header {

        /**
         * The key "User-Agent" contains a hyphen, which a field name cannot, so the annotation is
         * what maps it.
         */
        @SerializedName("User-Agent")
        public String userAgent;

    }

    public List<String> getAllowFormats() {
        return allowFormats;
    }

    public List<String> getApiList() {
        return apiList;
    }

    public String getEid() {
        return eid;
    }

    public Header getHeader() {
        return header;
    }

    public String getOsType() {
        return osType;
    }

    public int getPriority() {
        return priority;
    }

    public String getRequestFormat() {
        return requestFormat;
    }

    public List<String> getStream() {
        return stream;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public boolean isHasRule() {
        return isHasRule;
    }

    public void setAllowFormats(List<String> allowFormats) {
        this.allowFormats = allowFormats;
    }

    public void setApiList(List<String> apiList) {
        this.apiList = apiList;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setHasRule(boolean isHasRule) {
        this.isHasRule = isHasRule;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRequestFormat(String requestFormat) {
        this.requestFormat = requestFormat;
    }

    public void setStream(List<String> stream) {
        this.stream = stream;
    }
}
