/*
 * Startup response with three nested parts: photos for the "default", "extend" and "exit" slots, a
 * config pair of report and review strings, and download settings.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.SplashPhotoMd;

/**
 * 启动页数据
 * 
 */
@SuppressWarnings("serial")
public class SplashData extends BaseData
{
    public Photo photo;
    public Config config;
    @SerializedName("download")
    public Download download;
    
    public class Photo
    {
        
        @SerializedName("default")
        public SplashPhotoMd defaultPhoto;
        
        @SerializedName("extend")
        public SplashPhotoMd extendPhoto;
        
        @SerializedName("exit")
        public SplashPhotoMd exitPhoto;
        
    }
    
    public class Config
    {
        public String report;
        public String review;
    }
    
    public class Download
    {
        /**
         * Mapped from the JSON key "switch", which is a Java keyword and cannot be used as a field
         * name.
         */
        @SerializedName("switch")
        public String switchVal;
        public String check;
        public String url;
    }
}
