/*
 * Connects the search screens to SearchApi: views register through bindView by type, and each
 * request's callback pushes its result back into them. startSearch fetches page 1 and falls back
 * to recommendations when no videos come back. It also records history, reports the shown names
 * and switches the pager. loadNextPage appends further pages, and onQueryChanged fetches up to 9
 * suggestions. The loading flag, currentQuery, pageIndex and hasNextPage are shared by these calls
 * and are updated inside the callbacks.
 */
package com.valritix.tv.controller;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.SearchApi;
import com.valritix.tv.base.ApiCallback;
import com.valritix.tv.base.RequestSigner;
import com.valritix.tv.dao.SearchSuggestionDao;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.SearchRecommendData;
import com.valritix.tv.data.SearchResultData;
import com.valritix.tv.data.SearchSuggestionData;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.SearchSuggestionMd;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.search.SearchBoard;
import com.valritix.tv.search.SearchPagerController;
import com.valritix.tv.search.SearchResultController;
import com.valritix.tv.search.SearchSuggestionController;

public class SearchPresenter extends ApiCallback implements Handler.Callback {

    private Handler handler;
    /**
     * The last search started; loadNextPage reuses its name for later pages.
     */
    private SearchSuggestionMd currentQuery;
    private SearchBoard searchView;
    private SearchSuggestionController suggestionView;
    private SearchResultController resultView;
    private SearchPagerController panelView;

    /**
     * Set from each page response; the recommendation fallback sets it false so paging stops.
     */
    private boolean hasNextPage = true;

    /**
     * The page number the server last reported, not a local counter.
     */
    private int pageIndex;

    /**
     * Set when a request starts and cleared in its callbacks; it blocks overlapping page loads and
     * repeat searches for the same name.
     */
    private boolean loading;

    /**
     * The handler calls back into handleMessage, which handles no message.
     */
    public SearchPresenter() {
        handler = new Handler(this);
    }

    /**
     * Requires a suggestion view to be bound first.
     */
    public int getSuggestionCount() {
        return suggestionView.getSuggestionCount();
    }

    /**
     * Requests pageIndex + 1, so after page 1 it asks for page 2 and then stores the server's page
     * index. A request is made only when resultState is 102, the code startSearch passes when
     * videos were found. An empty page shows nothing and leaves pageIndex and hasNextPage
     * unchanged.
     */
    public void loadNextPage(final int resultState) {
        if (!hasNextPage || loading) {
            return;
        }
        System.out.println("nextPage--->" + (pageIndex + 1));
        loading = true;
        if (resultState == 102) {
            SearchApi.search(currentQuery.name, pageIndex + 1, new ApiCallbacks.DataCallback<SearchResultData>() {
                @Override
                public void onSuccess(BaseData data) {
                    super.onSuccess(data);
                    SearchResultData searchResultData = (SearchResultData) data;
                    String videoNames = "-";
                    if (searchResultData != null && searchResultData.getVideos() != null && searchResultData.getVideos().length > 0) {
                        //搜索结果不为空
                        resultView.showVideos(searchResultData.getVideos());

                        pageIndex = searchResultData.getPageIndex();
                        hasNextPage = searchResultData.hasNextPage();

                        StringBuilder builder = new StringBuilder();
                        for (DetailVideoInfoMd infoMd : searchResultData.getVideos()) {
                            builder.append(infoMd.getName()).append(",");
                        }
                        // Names are joined with a trailing comma, and "-" is reported when the
                        // page had no videos.
                        videoNames = builder.toString();
                    }
                    loading = false;

                    //上報搜索顯示接口
                    StatsReporter.getInstance().reportSearchShow("", currentQuery.name , "1" , videoNames, "");
                }

                @Override
                public void onComplete() {
                    loading = false; // also after a failed page, so that the next one can be asked for
                }
            });
        }
    }

    /**
     * Each view type fills its own field, and binding the same type again replaces it; other types
     * are ignored. startSearch needs the result and pager views, and onQueryChanged needs the
     * suggestion view.
     */
    public void bindView(RequestSigner requestSigner) {
        if (requestSigner instanceof SearchBoard) {
            searchView = (SearchBoard) requestSigner;
        } else if (requestSigner instanceof SearchSuggestionController) {
            suggestionView = (SearchSuggestionController) requestSigner;
        } else if (requestSigner instanceof SearchResultController) {
            resultView = (SearchResultController) requestSigner;
        } else if (requestSigner instanceof SearchPagerController) {
            panelView = (SearchPagerController) requestSigner;
        }
    }

    /**
     * 开始搜索视频
     *
     * @param suggestion 传入的建议选项对象
     */
    public void startSearch(final SearchSuggestionMd suggestion) {
        // A repeat of the same name, ignoring case, is dropped while a search is loading. A
        // different name replaces currentQuery, though callbacks of the earlier request still run.
        if (loading && currentQuery != null
                && currentQuery.name.equalsIgnoreCase(suggestion.name)) {
            return;
        }
        System.out.println("startSearch--->" + suggestion.name);
        currentQuery = suggestion;
        loading = true;
        // Result codes come from the path taken: 102 for found videos, 103 for recommended videos,
        // 104 for empty or invalid recommendations, and 105 for any failure.
        SearchApi.search(suggestion.name, 1, new ApiCallbacks.DataCallback<SearchResultData>() {
            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                resultView.showResult(null, null, suggestion.name, 105, true);
                loading = false;
            }

            @Override
            public void onSuccess(BaseData data) {
                super.onSuccess(data);
                SearchResultData searchResultData = (SearchResultData) data;
                String videoNames = "-";


                if (searchResultData != null && searchResultData.getVideos() != null && searchResultData.getVideos().length > 0) {
                    //搜索结果不为空
                    resultView.showResult(searchResultData.getVideos(), searchResultData.getChannels(), suggestion.name, 102, true);
                    pageIndex = searchResultData.getPageIndex();
                    hasNextPage = searchResultData.hasNextPage();
                    loading = false;

                    StringBuilder builder = new StringBuilder();
                    for (DetailVideoInfoMd infoMd : searchResultData.getVideos()) {
                        builder.append(infoMd.getName()).append(",");
                    }
                    videoNames = builder.toString();

                } else {
                    //搜索不到結果，拉取推薦接口
                    SearchApi.getRecommend(new ApiCallbacks.DataCallback<SearchRecommendData>() {
                        @Override
                        public void onSuccess(BaseData data) {
                            super.onSuccess(data);
                            SearchRecommendData recommendData = (SearchRecommendData) data;
                            if (recommendData != null && recommendData.isDataValid()) {
                                resultView.showResult(recommendData.data.data.videos, null, suggestion.name, 103, true);
                                hasNextPage = false;
                            } else {
                                //推荐接口数据为空
                                resultView.showResult(null, null, suggestion.name, 104, true);
                            }
                            loading = false;
                        }

                        @Override
                        public void onFailure(BaseData data) {
                            super.onFailure(data);
                            resultView.showResult(null, null, suggestion.name, 105, true);
                            loading = false;
                        }
                    });
                }

                //上報搜索顯示接口
                StatsReporter.getInstance().reportSearchShow("", suggestion.name , "1" , videoNames, "");

            }

            @Override
            public void onFailure(BaseData data) {
                super.onFailure(data);
                resultView.showResult(null, null, suggestion.name, 105, true);
                loading = false;
            }
        });

        //记录最近搜索历史
        if (suggestion.type != SearchSuggestionMd.TYPE_DIRECT_SEARCH) {
            SearchSuggestionDao.getInstance().replaceByName(suggestion);
        }
        // The loading state and pager page 2 are shown as soon as the request is sent, before any
        // response.
        resultView.showLoadingState();
        panelView.selectPage(2);
    }


    /**
     * The suggestion view gets the raw query at once; an empty query sends no request. Invalid or
     * missing data gives null suggestions together with the query.
     */
    public void onQueryChanged(final String query) {
        suggestionView.updateQuery(query);

        if (!TextUtils.isEmpty(query)) {
            SearchApi.getSuggestions(query, new ApiCallbacks.DataCallback<SearchSuggestionData>() {

                @Override
                public void onSuccess(BaseData data) {
                    super.onSuccess(data);

                    SearchSuggestionData suggestionData = (SearchSuggestionData) data;
                    suggestionView.applySuggestions(suggestionData != null && suggestionData.isDataValid()
                            ? suggestionData.getSuggestionsInLimit(9) : null, query);
                }
            });
        }
    }

    public boolean isResultVisible() {
        return resultView.isResultState();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

}
