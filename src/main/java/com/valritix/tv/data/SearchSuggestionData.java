/*
 * Search suggestion response. Callers check isDataValid first, then take a capped prefix of the
 * suggestions through getSuggestionsInLimit.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.SearchSuggestionMd;

import java.util.Arrays;

/**
 * 视频搜索联想数据
 * 
 */
@SuppressWarnings("serial")
public class SearchSuggestionData extends BaseData
{
    public DataBean data;

    public static class DataBean {
        public String eid;
        public String experiment_bucket_str;
        public String trigger_str;

        @SerializedName("dataList")
        public SearchSuggestionMd[] suggestions;
    }

    public boolean isDataValid(){
        return data != null && data.suggestions != null && data.suggestions.length > 0;
    }

    /**
     * Requires isDataValid to be true. With 8 suggestions and limit 5 it returns a new array of
     * the first 5; otherwise it returns the parsed array itself.
     */
    public SearchSuggestionMd[] getSuggestionsInLimit(int limit){
        if(data.suggestions.length > limit){
            return Arrays.copyOfRange(data.suggestions, 0, limit);
        }
        else{
            return data.suggestions;
        }
    }

}
