/*
 * Fetches live-TV data: the home page, channel lists and playbills. getLiveHome and
 * loadLiveChannels pass the caller's callback through. reportChannels and init use built-in
 * callbacks that store results through the DAOs and then post the same list on RxBus. init also
 * fills in the saved top and second channel from the first channel when they are unset.
 */
package com.valritix.tv.api;

import com.android.volley.Request;
import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.api.ApiCallbacks.DataCallback;
import com.valritix.tv.dao.LiveBillItemDao;
import com.valritix.tv.dao.LiveTopChannelDao;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.LiveBillData;
import com.valritix.tv.data.LiveData;
import com.valritix.tv.data.LiveHomeData;
import com.valritix.tv.data.model.LiveBillItemDetail;
import com.valritix.tv.data.model.LiveBillItemMd;
import com.valritix.tv.data.model.LiveSecondChannelMd;
import com.valritix.tv.data.model.LiveTopChannelMd;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.util.CommonUtil;
import com.valritix.tv.util.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChannelApi extends BaseReporter {

	@SuppressWarnings("unchecked")
	public static void getLiveHome(DataCallback<LiveHomeData> callback) {
		Map<String, String> params = new HashMap<String, String>();
		addCommonParams(params);
		BaseReporter.request(Request.Method.GET,
				"https://www.tvapi.example/api/v2/live/index", LiveHomeData.class, callback, params);
	}

	@SuppressWarnings("unchecked")
	public static void reportChannels(String channelIds) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channel_ids", channelIds);
		params.put("date", CommonUtil.getCurrentDate());
		addCommonParams(params);
		BaseReporter.request(Request.Method.GET,
				"https://www.tvapi.example/api/v2/live/playbill", LiveBillData.class,
				new DataCallback<LiveBillData>() {

					@Override
					public void onSuccess(BaseData data) {
						super.onSuccess(data);
						LiveBillData livebillData = (LiveBillData) data;
						ArrayList<LiveBillItemMd> bills = livebillData.liveBills;
						int billCount = 0;
						// A null bill list throws here. DataCallback catches the exception and
						// reports it as onFailure.
						for (int i = 0; i < bills.size(); i++) {
							ArrayList<LiveBillItemDetail> billItems = bills.get(i).getBills();
							// billCount counts only entries that have at least one bill, and it is
							// used only for the log.
							if (billItems != null && billItems.size() >0 ){
								billCount++;
							}
						}
						LogUtils.d("Total bills size: " + billCount);
						// The full list is stored and posted, including entries with no bills.
						LiveBillItemDao.getInstance().insertAll(bills);
						RxBus.getInstance().post(bills);
					}
					
					@Override
					public void onFailure(BaseData data) {
						// The default handling still shows the error toast.
						super.onFailure(data);
						LogUtils.d("Total bills request error" );
					}
					
				}, params);
	}

	@SuppressWarnings("unchecked")
	public static void loadLiveChannels(String signal,
			DataCallback<LiveData> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("signal", signal);
		addCommonParams(params);
		// The unqualified call resolves to the request method inherited from BaseReporter.
		request(Request.Method.GET, "https://www.tvapi.example/api/v2/live/list", LiveData.class, callback,
				params);
	}

	@SuppressWarnings("unchecked")
	public static void init() {
		Map<String, String> params = new HashMap<String, String>();
		addCommonParams(params);
		BaseReporter.request(Request.Method.GET,
				"https://www.tvapi.example/api/v2/live/list", LiveData.class,
				new DataCallback<LiveData>() {

					@Override
					public void onSuccess(BaseData data) {
						super.onSuccess(data);
						LiveData liveData = (LiveData) data;
						ArrayList<LiveTopChannelMd> channels = liveData.liveItems;
						// A null or empty list changes nothing, so the stored channels and
						// preferences stay as they were.
						if (channels != null && channels.size() > 0) {
							// A null top channel and a second channel of -1 mean unset. Only unset
							// values are filled, always from the first channel.
							if (AppPreferences.getTopChannel() ==null){
								AppPreferences.setTopChannel(channels.get(0).getId());
							}
							if (AppPreferences.getSecondChannel() ==-1){
								ArrayList<LiveSecondChannelMd> secondChannels = channels.get(0).getChannels();
								if (secondChannels != null && !secondChannels.isEmpty()){
									// Takes only the first second-level channel.
									Iterator<LiveSecondChannelMd> iterator = secondChannels.iterator();
									LiveSecondChannelMd md = iterator.next();
									if (md!=null){
										AppPreferences.setSecondChannel(md.getChannelId());
									}
								}
							}
							// Deleting before inserting replaces the stored channels with exactly
							// this list.
							LiveTopChannelDao.getInstance().deleteAll();
							LiveTopChannelDao.getInstance().insertAll(channels);
							RxBus.getInstance().post(channels);
						}

					}
				}, params);

	}

}
