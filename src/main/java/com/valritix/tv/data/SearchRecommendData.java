/*
 * Models a recommendation response whose videos sit two levels deep, under data.data.videos.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.DetailVideoInfoMd;

public class SearchRecommendData extends BaseData{
    public RecommendResult data;

    /**
     * True only when every level is non-null and at least one video is present, so callers can
     * read videos[0] directly.
     */
    public boolean isDataValid(){
        return data != null && data.data != null && data.data.videos != null && data.data.videos.length > 0;
    }

    public static class RecommendResult {
        public Recommendation data;
        public int status;

        public static class Recommendation {
            public String recname;
            public String vt;
            public String recnum;
            public String categoryid;
            public String picsize;
            public String areaid;
            public String citiesWhite;

            /**
             * At this inner level the JSON key "data" holds the video array, not a further
             * wrapper.
             */
            @SerializedName("data")
            public DetailVideoInfoMd[] videos;
        }
    }
}
