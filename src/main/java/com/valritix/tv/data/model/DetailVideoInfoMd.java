/*
 * Carries the full detail record of one video as Gson fills it. Annotated fields take lower-case
 * JSON keys and the rest take keys equal to their names. The class is Serializable, so it can be
 * handed on through Java serialization. Nearly every value stays a raw String, and two accessors
 * derive values from them: getVt turns the stored vt text into an int with 0 as fallback, and
 * getYear cuts the year prefix out of releaseDate. setVt writes back the decimal text of an int,
 * so a value set that way reads back unchanged.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailVideoInfoMd implements Serializable {
    private String aid;
    @SerializedName("areaname")
    private String areaName;
    private String category;
    @SerializedName("categoryname")
    private String categoryName;
    private String description;
    private String directory;
    @SerializedName("directoryname")
    private String directoryName;
    @SerializedName("englishname")
    private String englishName;
    private String episodes;
    @SerializedName("isend")
    private String isEnd;
    private String name;
    @SerializedName("nowepisodes")
    private String nowEpisodes;
    @SerializedName("othername")
    private String otherName;
    /**
     * Public and without a getter or setter, so callers read and write it directly. Gson fills it
     * from the key pic.
     */
    public String pic;
    private String pls;
    private String poster;
    private String rating;
    @SerializedName("releasedate")
    private String releaseDate;
    @SerializedName("shareurl")
    private String shareUrl;
    private ArrayList<SiteMd> siteList;
    @SerializedName("sitelogo")
    private String siteLogo;
    @SerializedName("sitename")
    private String siteName;
    private String src;
    private String starring;
    @SerializedName("starringname")
    private String starringName;
    @SerializedName("subcategoryname")
    private String subCategoryName;
    @SerializedName("subsrc")
    private String subSrc;
    /**
     * Kept as the text taken from the JSON. getVt and setVt convert between this text and an int.
     */
    private String vt;

    public String getAid() {
        return aid;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }

    public String getDirectory() {
        return directory;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getEpisodes() {
        return episodes;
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

    public String getOtherName() {
        return otherName;
    }

    public String getPls() {
        return pls;
    }

    public String getPoster() {
        return poster;
    }

    public String getRating() {
        return rating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public ArrayList<SiteMd> getSiteList() {
        return siteList;
    }

    public String getSiteLogo() {
        return siteLogo;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSrc() {
        return src;
    }

    public String getStarring() {
        return starring;
    }

    public String getStarringName() {
        return starringName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getSubSrc() {
        return subSrc;
    }

    /**
     * Returns 0 whenever parsing fails. "12" gives 12, while null, " 12" or "12a" all give 0,
     * because Integer.parseInt throws for each and the exception is swallowed. A stored "0"
     * therefore cannot be told apart from a value that failed to parse.
     */
    public int getVt() {
        int vtInt = 0;
        try {
            vtInt = Integer.parseInt(vt);
        } catch(Exception e) {
        }
        return vtInt;
    }

    /**
     * Takes the first four characters of releaseDate, so "2015-06-01" gives "2015". A null date,
     * or one shorter than four characters such as "201", gives an empty string. No check is made
     * that those four characters are digits.
     */
    public String getYear() {
        if (releaseDate != null && releaseDate.length() >= 4) {
            return releaseDate.substring(0, 4);
        }
        return "";
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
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

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setPls(String pls) {
        this.pls = pls;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSiteList(ArrayList<SiteMd> siteList) {
        this.siteList = siteList;
    }

    public void setSiteLogo(String siteLogo) {
        this.siteLogo = siteLogo;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public void setStarringName(String starringName) {
        this.starringName = starringName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    /**
     * Stores the decimal text of the int, so setVt(7) followed by getVt() returns 7. A negative
     * value such as -3 is stored as "-3" and also parses back.
     */
    public void setVt(int vt) {
        this.vt = String.valueOf(vt);
    }
}
