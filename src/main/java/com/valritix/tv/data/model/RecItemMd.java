/*
 * Models one recommended item as read by Gson, with layout fields alongside content fields.
 * Several JSON keys are renamed onto fields: album_id to aid, albumPic to pic, pic_url to pich, H5
 * to h5, show_corner to showCorner, subject_id to subjectId, subname to subName, and the corner_
 * keys to cornerColor and cornerTitle. The int fields viewType, position, width, height and sort
 * have no renaming and stay 0 when absent from the data or never set. Unlike the live models, the
 * class does not implement Serializable.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecItemMd {

    /**
     * View type codes run from 0 to 6. They reuse the numbers of LiveHomeChannelMd's type codes
     * with different meanings: for example, 5 is VIEW_TYPE_DIVIDER_VERTICAL here but
     * TYPE_LIVE_TITLE_BIG there. The two sets must not be mixed.
     */
    public static final int VIEW_TYPE_SQUARE = 0;
    public static final int VIEW_TYPE_BIG_SQUARE = 1;
    public static final int VIEW_TYPE_RECTANGLE_VERTICAL = 2;
    public static final int VIEW_TYPE_RECTANGLE_HORIZONTAL = 3;
    public static final int VIEW_TYPE_TITLE = 4;
    public static final int VIEW_TYPE_DIVIDER_VERTICAL = 5;
    public static final int VIEW_TYPE_DIVIDER_HORIZONTAL = 6;

    /**
     * These are String constants, so comparisons against them need equals rather than ==.
     * DATA_TYPE_H5 shares its text with the JSON key that fills the h5 field.
     */
    public final static String DATA_TYPE_H5 = "H5";
    public final static String DATA_TYPE_ALBUM = "ALBUM";
    public final static String DATA_TYPE_SUBJECT = "SUBJECT";

    @SerializedName("album_id")
    private String aid;

    @SerializedName("corner_color")
    private String cornerColor;

    @SerializedName("corner_title")
    private String cornerTitle;

    private String description;

    private String display;

    /**
     * episodes and nowEpisodes are both strings taken as given, so comparing them needs the caller
     * to parse both first.
     */
    private String episodes;

    /**
     * Gson matches key names case-sensitively, so only the uppercase key H5 fills this field; a
     * lowercase h5 key is ignored.
     */
    @SerializedName("H5")
    private String h5;

    private String id;

    private int height;

    private String isEnd;

    private String name;

    private String nowEpisodes;

    /**
     * pic and pich come from two different keys, albumPic and pic_url, and are independent, so
     * either may be null while the other is set.
     */
    @SerializedName("albumPic")
    private String pic;

    @SerializedName("pic_url")
    private String pich;

    private String playUrl;

    private int position;

    private String rating;

    private String shareDesc;

    private String sharePic;

    private String shareTitle;

    /**
     * Held as an int. Gson accepts a number or a numeric string here and throws on any other text.
     */
    @SerializedName("show_corner")
    private int showCorner;

    private String showtime;

    private int sort;

    /**
     * Null when absent. The getter returns this list itself, so callers that add to it change the
     * item.
     */
    private ArrayList<String> streams;

    private String subCategory;

    private String subCategoryName;

    @SerializedName("subject_id")
    private String subjectId;

    @SerializedName("subname")
    private String subName;

    private String themeId;

    /**
     * Has no SerializedName, so it is filled only from a viewType key or by setViewType. Left
     * unset it reads 0, which equals VIEW_TYPE_SQUARE.
     */
    private int viewType;

    /**
     * A free-form String; nothing in this class limits it to the DATA_TYPE values.
     */
    private String type;

    private String vt;

    private int width;

    public String getAid() {
        return aid;
    }

    public String getCornerColor() {
        return cornerColor;
    }

    public String getCornerTitle() {
        return cornerTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplay() {
        return display;
    }

    public String getEpisodes() {
        return episodes;
    }

    public String getH5() {
        return h5;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public String getName() {
        return name;
    }

    public String getNowEpisodes() {
        return nowEpisodes;
    }

    public String getPic() {
        return pic;
    }

    public String getPich() {
        return pich;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getRating() {
        return rating;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getShowCorner() {
        return showCorner;
    }

    public String getShowtime() {
        return showtime;
    }

    public int getSort() {
        return sort;
    }

    public ArrayList<String> getStreams() {
        return streams;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public String getVt() {
        return vt;
    }

    public int getWidth() {
        return width;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCornerColor(String cornerColor) {
        this.cornerColor = cornerColor;
    }

    public void setCornerTitle(String cornerTitle) {
        this.cornerTitle = cornerTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPich(String pich) {
        this.pich = pich;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShowCorner(int showCorner) {
        this.showCorner = showCorner;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStreams(ArrayList<String> streams) {
        this.streams = streams;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
