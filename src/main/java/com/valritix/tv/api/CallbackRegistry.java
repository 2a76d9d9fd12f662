/*
 * Builds GET parameter maps for video endpoints: detail, episode paging, listings, topics,
 * relations and the home page. Every method adds the common params and passes the map to
 * BaseReporter. fetchVideoDetail and fetchSourceList use fetchSync and return the parsed data. The
 * others use request, which delivers the result through the caller's DataCallback.
 */
package com.valritix.tv.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.valritix.tv.api.ApiCallbacks.DataCallback;
import com.valritix.tv.data.ChannelDetailData;
import com.valritix.tv.data.HomeData;
import com.valritix.tv.data.RelationData;
import com.valritix.tv.data.TopicDetailData;
import com.valritix.tv.data.VideoDetailData;
import com.valritix.tv.data.VideoEpisodeSelectData;
import com.valritix.tv.util.AppConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class CallbackRegistry extends BaseReporter{

	/**
	 * Blocks the calling thread until fetchSync returns. Its checked exceptions pass straight
	 * through to the caller.
	 */
	public static VideoDetailData fetchVideoDetail(String aid)
			throws InterruptedException, ExecutionException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("aid", aid);
		// Sends the same aid and definition as fetchDetail, so the blocking and callback versions
		// request the same data.
		params.put("definition", "0");
		addCommonParams(params);
		return BaseReporter.fetchSync(
				Request.Method.GET, "https://www.tvapi.example/kuaikan/apisimpledetail_json.so", VideoDetailData.class,
				params);
	}

	/**
	 * Sends the same parameter set as requestEpisodes, but waits for the result.
	 */
	public static VideoEpisodeSelectData fetchSourceList(String aid,
			String src, String site, int pageIndex, int pageSize)
			throws InterruptedException, ExecutionException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("aid", aid);
		params.put("src", src);
		params.put("site", site);
		params.put("definition", "0");
		params.put("pageindex", String.valueOf(pageIndex));
		params.put("pagesize", String.valueOf(pageSize));
		addCommonParams(params);
		return BaseReporter.fetchSync(
				Request.Method.GET, "https://www.tvapi.example/kuaikan/apiwebsitepaging_json.so",
				VideoEpisodeSelectData.class, params);
	}

	@SuppressWarnings("unchecked")
	public static void getHome(
			DataCallback<HomeData> callback) {
		Map<String, String> params = new HashMap<String, String>();
		addCommonParams(params);
		BaseReporter.request(Request.Method.GET,
				"https://www.tvapi.example/api/v2/tv/index", HomeData.class, callback, params);
	}

	@SuppressWarnings("unchecked")
	public static void fetchTopicDetail(String themeid, int pageIndex,
			DataCallback<TopicDetailData> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageindex", String.valueOf(pageIndex));
		// Page size is fixed at 50, so pageIndex steps through pages of 50.
		params.put("pagesize",
				String.valueOf(50));
		params.put("themeid", themeid);
		addCommonParams(params);
		BaseReporter.request(Request.Method.GET,
				"https://www.tvapi.example/api/v2/theme/detail", TopicDetailData.class, callback,
				params);
	}

	@SuppressWarnings("unchecked")
	public static void request(String orderBy, int pageIndex,
			String sub_category, String area, int vt,String year,
			DataCallback<ChannelDetailData> callback) {
		Map<String, String> params = new HashMap<String, String>();
		// A null or empty orderBy falls back to AppConstants.typeCode.
		if (!TextUtils.isEmpty(orderBy)) {
			params.put("orderBy", orderBy);
		} else {
			params.put("orderBy", AppConstants.typeCode);
		}
		params.put("pageindex", String.valueOf(pageIndex));
		params.put("pagesize",
				String.valueOf(50));
		// Empty filters are left out entirely. vt is always sent, for example as "0".
		if (!TextUtils.isEmpty(sub_category)) {
			params.put("sub_category", sub_category);
		}
		if (!TextUtils.isEmpty(area)) {
			params.put("area", area);
		}
		params.put("vt", String.valueOf(vt));
		
		if(!TextUtils.isEmpty(year)){
			params.put("year", year);
		}
		
		addCommonParams(params);
		BaseReporter.request(Request.Method.GET,
				"https://www.tvapi.example/kuaikan/apilistnew_json.so", ChannelDetailData.class, callback,
				params);
	}
	
	public static void fetchDetail(String aid,
			DataCallback<VideoDetailData> callback){
		Map<String, String> params = new HashMap<String, String>();
		// Common params go in first here, so the aid and definition puts below replace any keys of
		// the same name.
		addCommonParams(params);
		params.put("aid", aid);
		params.put("definition", "0");
		BaseReporter.request(Request.Method.GET, "https://www.tvapi.example/kuaikan/apisimpledetail_json.so",
				VideoDetailData.class, callback, params);
	}
	
	public static void requestEpisodes(String aid,
			String src, String site, int pageIndex, int pageSize,
			DataCallback<VideoEpisodeSelectData> callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("aid", aid);
		params.put("src", src);
		params.put("site", site);
		params.put("definition", "0");
		params.put("pageindex", String.valueOf(pageIndex));
		params.put("pagesize", String.valueOf(pageSize));
		addCommonParams(params);
		BaseReporter.request(Request.Method.GET, "https://www.tvapi.example/kuaikan/apiwebsitepaging_json.so",
				VideoEpisodeSelectData.class, callback, params);
	}
	
	public static void getRelation(String src, String cid, String aid, DataCallback<RelationData> callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("cid", cid);
		// num is fixed at 6 on every call.
		params.put("num", String.valueOf(6));
		params.put("aid", aid);
		params.put("src", src);
		addCommonParams(params);
		BaseReporter.request(Request.Method.GET, "https://www.tvapi.example/kuaikan/apidetailrelation_json.so",
				RelationData.class, callback, params);
	}
}
