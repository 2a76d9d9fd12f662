package com.valritix.tv.data;

import com.b.b.a.c_2;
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
    @c_2(a = "download")
    public Download download;
    
    public class Photo
    {
        
        @c_2(a = "default")
        public SplashPhotoMd defaultPhoto;
        
        @c_2(a = "extend")
        public SplashPhotoMd extendPhoto;
        
        @c_2(a = "exit")
        public SplashPhotoMd exitPhoto;
        
    }
    
    public class Config
    {
        public String report;
        public String review;
    }
    
    public class Download
    {
        @c_2(a = "switch")
        public String switchVal;
        public String check;
        public String url;
    }
}
