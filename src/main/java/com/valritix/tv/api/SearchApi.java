/*
 * Builds the parameter maps for three search endpoints: hot recommendations, paged keyword search
 * and type-ahead suggestions. Each is sent as a GET through the inherited request helper, and the
 * parsed result reaches the caller's DataCallback.
 */
package com.valritix.tv.api;

import com.android.volley.Request;
import com.valritix.tv.data.SearchRecommendData;
import com.valritix.tv.data.SearchResultData;
import com.valritix.tv.data.SearchSuggestionData;
import com.valritix.tv.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class SearchApi extends BaseReporter {
    /**
     * A shared, mutable page size sent with every search; changing it affects every later search
     * call.
     */
    public static int pageSize = 50;

    public static void getRecommend(ApiCallbacks.DataCallback<SearchRecommendData> dataCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("recommend", "REC_SEARCH_TOP");
        // The city comes from stored preferences, so it reflects the last value saved there.
        params.put("city", AppPreferences.getCity());
        addCommonParams(params);
        request(Request.Method.GET, "https://www.videoportal.example/kuaikan/apirecommend_json.so", SearchRecommendData.class, dataCallback, params);
    }

    public static void search(final String keyword, final int page, ApiCallbacks.DataCallback<SearchResultData> dataCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("wd", keyword);
        // page is sent exactly as given, with no range check, so the caller decides whether the
        // first page index is 0 or 1.
        params.put("pageindex", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        addCommonParams(params);
        request(Request.Method.GET, "https://www.videoportal.example/kuaikan/apisearch_json.so", SearchResultData.class, dataCallback, params);
    }

    public static void getSuggestions(final String wd, ApiCallbacks.DataCallback<SearchSuggestionData> dataCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("wd", wd);
        addCommonParams(params);
        request(Request.Method.GET, "https://www.videoportal.example/kuaikan/apisuggest_json.so", SearchSuggestionData.class, dataCallback, params);
    }

}
