/*
 * Drives live TV playback inside VideoActivity: it loads top channels from the local DAO, also
 * accepts any fresh top-channel list posted on RxBus, and flattens them into secondChannels plus
 * an id-keyed index. Once the index is built, it plays the saved or first channel if nothing is
 * playing. Playback goes through the P2pManager engine: startCdePlayback plays at once when the
 * engine is ready, otherwise it waits for the ready broadcast, and playCdeUrl turns streamUrl into
 * the engine's play URL. Key presses and panel callbacks switch channels, streams, ratio and
 * volume, and open or close the two slide-in panels. initialize must run before channel playback
 * or key handling, because it creates the lists and index they use.
 */
package com.valritix.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.R;
import com.valritix.tv.activity.VideoActivity;
import com.valritix.tv.dao.LiveSecondChannelDao;
import com.valritix.tv.dao.LiveTopChannelDao;
import com.valritix.tv.data.model.LiveSecondChannelMd;
import com.valritix.tv.data.model.LiveStreamItemMd;
import com.valritix.tv.data.model.LiveTopChannelMd;
import com.valritix.tv.fragment.VideoLiveChannelFragment;
import com.valritix.tv.fragment.VideoLiveMenuFragment;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.player.MediaController;
import com.valritix.tv.util.AsyncCallable;
import com.valritix.tv.util.CommonUtil;
import com.valritix.tv.util.P2pManager;
import com.valritix.tv.util.RxBus;
import com.valritix.tv.util.RxTasks;
import com.valritix.tv.widget.SlideAnimationHelper;
import com.valritix.tv.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LivePlaybackController implements PlayerCallback {

	private VideoActivity activity;
	private MediaController controller;
	private Handler handler;// 父页面的handler

	/**
	 * Non-null only while waiting for the engine's ready broadcast; onReceive clears it, so
	 * startCdePlayback registers at most one receiver at a time.
	 */
	private CdeReadyReceiver cdeReceiver;
	private P2pManager cdeManager;

	/**
	 * Holds whichever of loadTopChannels or onFavoriteToggle subscribed last; onDestroy
	 * unsubscribes that one.
	 */
	private Subscription dataSubscription;
	private Subscription channelSubscription;

	private VideoLiveChannelFragment channelFragment;

	
	/**
	 * Streams of the current channel, set by playChannel and handed to the menu fragment so it can
	 * offer them.
	 */
	private ArrayList<LiveStreamItemMd> streams;

	/**
	 * Source list for buildChannelIndex; observeChannels may replace the reference with a list
	 * taken from RxBus.
	 */
	private ArrayList<LiveTopChannelMd> topChannels;
	/**
	 * All second-level channels in top-channel order; a channel's position here equals its
	 * secondChannelIndex.
	 */
	private ArrayList<LiveSecondChannelMd> secondChannels;
	/**
	 * Maps channel id to channel, so a lookup of an unknown id returns null.
	 */
	private SparseArrayCompat<LiveSecondChannelMd> channelIndex; 

	/**
	 * Rate of the stream now chosen; it is passed to the menu and matched by selectStream.
	 */
	private String clarity;
	private String streamUrl;
	/**
	 * Applied to the video view in initialize, replaced by onRatioChanged and passed to the menu.
	 */
	private int aspectRatio = 3;
	/**
	 * -1 means no channel chosen yet; playDefaultChannel then falls back to the saved preference
	 * or the first channel.
	 */
	private int channelId = -1;

	public LivePlaybackController(VideoActivity activity, MediaController controller, Handler handler) {
		this.activity = activity;
		this.controller = controller;
		this.handler = handler;

		this.channelId = activity.getIntent().getIntExtra("video_live_channel_id", -1);
	}

	private void showVideoState(int errorCode) {
		activity.mVideoStateView.showState(errorCode);
	}

	private void hideVideoState(int errorCode) {
		activity.mVideoStateView.hide(errorCode);
	}

	/**
	 * Sets streamUrl and clarity from the stream whose rate equals clarity; a null or empty
	 * clarity is replaced by the preferred level from AppPreferences. If nothing matches, the last
	 * stream wins: with rates A, B, C, asking for B picks B and asking for D picks C. A null or
	 * empty list leaves both fields unchanged.
	 */
	private void selectStream(ArrayList<LiveStreamItemMd> streams, String clarity) {
		if (streams == null)
			return;
		if (TextUtils.isEmpty(clarity)) {
			clarity = CommonUtil.getBitrateForLevel(AppPreferences.getClarity());
		}
		Iterator<LiveStreamItemMd> it = streams.iterator();
		while (it.hasNext()) {
			LiveStreamItemMd stream = it.next();
			if (stream.getRate().equals(clarity)) {
				this.streamUrl = stream.getStreamUrl();
				this.clarity = stream.getRate();
				break;
			}
			// 找不到选中的码流，选最后一个
			if (!it.hasNext()) {
				this.streamUrl = stream.getStreamUrl();
				this.clarity = stream.getRate();
				break;
			}
		}
	}

	/**
	 * Always returns true so onKeyDown reports the key as consumed; FLAG_SHOW_UI shows the system
	 * volume bar.
	 */
	private boolean adjustVolume(boolean lower) {
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		if (lower) {// 音量变小
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
		} else {
			// 音量增大
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
		}
		return true;
	}

	/**
	 * Moves one step through secondChannels with wrap-around, using the secondChannelIndex that
	 * buildChannelIndex wrote. With 5 channels, index 4 plus 1 goes to 0, index 0 minus 1 goes to
	 * 4, and index 2 minus 1 goes to 1. An id missing from the index does nothing.
	 */
	private void switchChannel(int direction) {
		if (channelId != -1) {
			LiveSecondChannelMd channel = channelIndex.get(channelId);
			if (channel == null) {
				return;
			}
			int index = channel.getSecondChannelIndex();
			int newIndex;
			if (index == 0 && direction == -1) {
				newIndex = secondChannels.size() - 1;
			} else if (index == secondChannels.size() - 1 && direction == 1) {
				newIndex = 0;
			} else {
				newIndex = index + direction;
			}
			LiveSecondChannelMd newChannel = secondChannels.get(newIndex);
			playChannel(newChannel);
		}
	}
	
	
	/**
	 * Changes only the stream of the current channel; the channel id is not re-saved. State 2 is
	 * shown until onPrepared or buffering end hides it.
	 */
	private void playStream(Object data) {
		if (data instanceof LiveStreamItemMd) {
			showVideoState(2);
			LiveStreamItemMd stream = (LiveStreamItemMd) data;

			streamUrl = stream.getStreamUrl();
			this.clarity = stream.getRate();

			startCdePlayback();
		}
	}

	/**
	 * Anything other than a LiveSecondChannelMd, null included, is ignored. selectStream gets
	 * null, so each new channel starts from the preferred clarity and not from the previous
	 * channel's rate.
	 */
	private void playChannel(Object data) {
		if (data instanceof LiveSecondChannelMd) {
			showVideoState(2);
			LiveSecondChannelMd channel = (LiveSecondChannelMd) data;
			this.channelId = channel.getChannelId();
			this.streams = channel.getStreams();
			selectStream(streams, null);
			startCdePlayback();
			saveChannelId();
		}
	}

	/**
	 * compute replaces the contents of topChannels with every DAO row and returns null; onSuccess
	 * builds the index only if something was loaded. With an empty DAO, nothing plays until a list
	 * arrives on RxBus.
	 */
	private void loadTopChannels() {
		dataSubscription = RxTasks.subscribeCreate(new AsyncCallable<Object>() {

			@Override
			public void onSuccess(Object result) {
				if (topChannels != null && topChannels.size() > 0) {
					buildChannelIndex();
				}
			}

			@Override
			public void onError(Throwable error) {
				super.onError(error);
			}

			@Override
			public Object compute() {
				List<LiveTopChannelMd> items = LiveTopChannelDao.getInstance().getAllTopChannels();
				topChannels.clear();
				topChannels.addAll(items);
				return null;
			}
		});
	}


	/**
	 * RxBus is keyed by the raw ArrayList type, so only non-empty lists whose first element is a
	 * LiveTopChannelMd are taken. The list becomes topChannels itself and the index is rebuilt.
	 */
	private void observeChannels() {
		channelSubscription = RxBus.getInstance().toObservable(ArrayList.class).subscribe(new Action1<ArrayList>() {

			@Override
			public void call(ArrayList data) {
				if (data != null && data.size() > 0 && data.get(0) instanceof LiveTopChannelMd) {
					topChannels = (ArrayList<LiveTopChannelMd>) data;
					buildChannelIndex();
				}
			}
		});

	}

	/**
	 * Rebuilds the index from scratch, writing the positions into the channel objects. Example:
	 * top A with 3 channels and top B with 2 gives A's channels top 0 and indexes 0–2, and B's
	 * channels top 1 and indexes 3–4, 5 in total.
	 */
	private void buildChannelIndex() {
		if (topChannels != null && topChannels.size() > 0) {
			// Clearing first keeps a rebuild from RxBus from adding channels twice.
			channelIndex.clear();
			secondChannels.clear();
			int index = 0;
			for (int topIndex = 0; topIndex < topChannels.size(); topIndex++) {
				LiveTopChannelMd topChannel = topChannels.get(topIndex);
				ArrayList<LiveSecondChannelMd> channels = topChannel.getChannels();
				LogUtils.d(topChannel.getName() + " sub size:" + channels.size());
				int subIndex = 0;
				for (LiveSecondChannelMd channel : channels) {
					channel.setTopChannelIndex(topIndex);
					channel.setSecondChannelIndex(index + subIndex);
					channelIndex.put(channel.getChannelId(), channel);
					subIndex++;
				}
				secondChannels.addAll(channels);
				index += channels.size();
			}
			LogUtils.d("Total channels:" + index);
			// The default channel starts only when the video is not playing, so a rebuild during
			// playback does not interrupt the current channel.
			if (!activity.mVideoView.isPlaying()) {
				playDefaultChannel();
			}
		}
	}

	private boolean isChannelListShown() {
		return activity.mLiveChannelView.getVisibility() == View.VISIBLE;
	}

	private boolean isMenuShown() {
		return activity.mMenuView.getVisibility() == View.VISIBLE;
	}

	/**
	 * onKeyDown uses this to decide whether the D-pad drives playback or is left to an open panel.
	 */
	private boolean isPanelShown() {
		return isChannelListShown() || isMenuShown();
	}

	/**
	 * The view is set GONE only when the animation ends, so isMenuShown stays true while it slides
	 * out.
	 */
	private void hideMenu() {
		Animation hideAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_right_out);
		hideAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				activity.mMenuView.setVisibility(View.GONE);
			}
		});
		activity.mMenuView.startAnimation(hideAnim);
	}

	/**
	 * As with hideMenu, visibility changes at animation end, so isChannelListShown is true until
	 * then.
	 */
	private void hideChannelList() {
		Animation hideAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_left_out);
		hideAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				activity.mLiveChannelView.setVisibility(View.GONE);
			}
		});
		activity.mLiveChannelView.startAnimation(hideAnim);
	}

	/**
	 * Toggles only the channel list; the menu is never opened here.
	 */
	private void togglePanel() {
		if (isChannelListShown()) {
			hideChannelList();
		} else {
			showChannelList();
		}
	}

	/**
	 * Each call builds a new menu fragment from the current streams, clarity, ratio and channel
	 * id, and replaces whatever the container held. The fragment reports choices to
	 * activity.panelListener.
	 */
	private void showMenu() {
		activity.mMenuView.setVisibility(View.VISIBLE);
		Animation showAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in);
		activity.mMenuView.startAnimation(showAnim);
		Bundle args = new Bundle();
		args.putSerializable("video_live_streams", streams);
		args.putString("video_clarity", clarity);
		args.putInt("video_live_ratio", aspectRatio);
		args.putInt("video_live_channel_id", channelId);
		VideoLiveMenuFragment fragment = VideoLiveMenuFragment.newInstance();
		fragment.setArguments(args);
		fragment.setMenuListener(activity.panelListener);
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.video_menu_view, fragment);
		transaction.commit();
	}

	/**
	 * Creates a new channel fragment each time it opens and keeps it in channelFragment.
	 */
	private void showChannelList() {
		activity.mLiveChannelView.setVisibility(View.VISIBLE);
		Animation slideLeftIn = AnimationUtils.loadAnimation(activity, R.anim.slide_left_in);
		activity.mLiveChannelView.startAnimation(slideLeftIn);
		channelFragment = new VideoLiveChannelFragment();
		channelFragment.setChannelSelectListener(activity.panelListener);
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.live_channel_view, channelFragment);
		transaction.commit();
	}

	/**
	 * Picks the channel in this order: the intent id, the saved preference, then the first
	 * channel. If the chosen id is not in the index, for example a saved id of 42 that the new
	 * list lacks, the first channel is used.
	 */
	private void playDefaultChannel() {
		if (channelId == -1) {
			channelId = AppPreferences.getSecondChannel();
		}
		if (channelId == -1 && secondChannels != null && secondChannels.get(0) != null) {
			channelId = secondChannels.get(0).getChannelId();
		}
		LiveSecondChannelMd channel = channelIndex.get(channelId);
		if (channel == null) {
			this.channelId = secondChannels.get(0).getChannelId();
			channel = channelIndex.get(channelId);
		}
		playChannel(channel);
	}

	
	/**
	 * When the engine is not ready, init is called and playback waits for the ready broadcast,
	 * which then plays whatever streamUrl holds at that time.
	 */
	private void startCdePlayback() {
		if (cdeManager.getPlayer().isReady()) {
			playCdeUrl();
		} else {
			if (cdeReceiver == null) {
				cdeReceiver = new CdeReadyReceiver();
				activity.registerReceiver(cdeReceiver, new IntentFilter("com.letv.pp.action.cde_ready"));
			}
			cdeManager.init();
		}
	}

	private class CdeReadyReceiver extends BroadcastReceiver {

		/**
		 * Unregisters itself and clears the field before playing, so a later startCdePlayback can
		 * register a new receiver.
		 */
		public void onReceive(Context context, Intent intent) {
			if (intent != null && "com.letv.pp.action.cde_ready".equals(intent.getAction())) {
				activity.unregisterReceiver(this);
				cdeReceiver = null;
				playCdeUrl();
			}
		}
	}

	/**
	 * An empty streamUrl, as before channels are loaded, plays nothing. Otherwise the URL gets the
	 * platform ids appended, is link-protected, and is turned into the engine's play URL.
	 */
	private void playCdeUrl() {
		if (!TextUtils.isEmpty(streamUrl)) {
			com.letv.pp.util.CdeEngine cdePlayer = cdeManager.getPlayer();
			String path = P2pManager.appendPlatIds(streamUrl);
			LogUtils.d("CDE live path:" + path);
			String playUrl = cdePlayer.getPlayUrl(cdePlayer.getLinkProtectedUrl(path));
			LogUtils.d("CDE live play url:" + playUrl);
			activity.mVideoView.setVideoPath(playUrl);
			activity.mVideoView.start();
		}
	}

	private void saveChannelId() {
		AppPreferences.setSecondChannel(channelId);
	}

	/**
	 * The lists and index must exist before loadTopChannels and observeChannels, whose callbacks
	 * fill them.
	 */
	@Override
	public void initialize() {
		cdeManager = P2pManager.getInstance(activity);

		topChannels = new ArrayList<LiveTopChannelMd>();
		secondChannels = new ArrayList<LiveSecondChannelMd>();
		channelIndex = new SparseArrayCompat<LiveSecondChannelMd>();

		activity.mVideoView.setAspectRatio(aspectRatio);
		loadTopChannels();
		observeChannels();

		controller.setShowEnable(false);

	}


	@Override
	public void onPositionChanged(long pos) {
	}

	@Override
	public void onStreamSelected(Object data) {
		hideMenu();
		playStream(data);
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
	}

	/**
	 * Only ACTION_DOWN events are handled. Menu toggles the menu and closes the channel list
	 * first. Up and down switch channels, and left and right change volume, only while no panel is
	 * open. Center or Enter opens or closes the channel list but does nothing while the menu is
	 * open. In every other case false is returned, so the activity handles the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isMenuShown()) {
				hideMenu();
			} else {
				if (isChannelListShown())
					hideChannelList();
				showMenu();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!isPanelShown()) {
				switchChannel(-1);
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!isPanelShown()) {
				switchChannel(1);
				return true;
			}
		} else if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isChannelListShown()) {
				hideChannelList();
				return true;
			} else if (!isMenuShown()) {
				showChannelList();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!isPanelShown()) {
				return adjustVolume(false);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!isPanelShown()) {
				return adjustVolume(true);
			}
		}
		return false;
	}

	@Override
	public void onMenuItemClick(Object data) {
	}

	/**
	 * The dim view is set GONE right after the check, and this controller never shows it again, so
	 * the snack bar appears at most once.
	 */
	@Override
	public void onPrepared(IMediaPlayer mp) {
		if (activity.mDimView.getVisibility() == View.VISIBLE) {
			SlideAnimationHelper.showSlidingView(activity.mLiveSnackBar, 3000,
					R.layout.live_snack_bar);
		}
		activity.mDimView.setVisibility(View.GONE);
		hideVideoState(2);
		controller.hide();
	}

	/**
	 * The channel list is closed before the menu; false lets the activity handle back when neither
	 * panel is open.
	 */
	@Override
	public boolean onBackPressed() {
		if (isChannelListShown()) {
			hideChannelList();
			return true;
		}
		if (isMenuShown()) {
			hideMenu();
			return true;
		}
		return false;
	}

	@Override

	public boolean onError(IMediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onDataChanged(Object data) {

	}

	/**
	 * Returns false in every case, so other listeners still receive the info.
	 */
	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {
		switch (what) {
		case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
			showVideoState(2);
			break;
		case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
			hideVideoState(2);
			break;

		}
		return false;
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onChannelChanged(Object data) {
		hideChannelList();
		playChannel(data);
	}

	/**
	 * A non-Integer value throws ClassCastException and null throws on unboxing; both are caught
	 * and logged, and the ratio stays as it was.
	 */
	@Override
	public void onRatioChanged(Object data) {
		try {
			Integer ratio = (Integer) data;
			// 更新ratio
			aspectRatio = ratio;
			LogUtils.d("Screen ratio change:" + ratio);
			activity.mVideoView.setAspectRatio(ratio);
		} catch (Exception ex) {
			LogUtils.e("Screen ratio change error : " + ex);
		}

	}

	@Override
	public boolean togglePanels() {
		togglePanel();
		return true;
	}

	/**
	 * Toggles the favourite for channelId: if the DAO finds the channel it is deleted, otherwise
	 * the indexed channel is stored. compute returns true only for a new favourite, and that
	 * result chooses the toast.
	 */
	@Override
	public void onFavoriteToggle() {
		hideMenu();
		dataSubscription = RxTasks.subscribeCreate(new AsyncCallable<Object>() {

			@Override
			public void onSuccess(Object result) {
				if (result instanceof Boolean) {
					boolean favorite = (Boolean) result;
					if (favorite) {
						ToastUtil.showToast(R.string.video_detail_favorite_tip_text);
					} else {
						ToastUtil.showToast(R.string.video_detail_un_favorite_tip_text);
					}
				}
			}

			@Override
			public void onError(Throwable error) {
				super.onError(error);
			}

			@Override
			public Object compute() {
				boolean isNewFav = false;
				LiveSecondChannelMd channel;
				channel = LiveSecondChannelDao.getInstance().findById(channelId);
				if (channel == null) {
					isNewFav = true;
					LiveSecondChannelDao.getInstance().createOrUpdate(channelIndex.get (channelId));
				} else {
					LiveSecondChannelDao.getInstance().delete(channel);
				}
				return isNewFav;
			}
		});

	}

	/**
	 * Before channels are loaded streamUrl is empty, so this may only start the engine and nothing
	 * plays.
	 */
	@Override
	public void onStart() {
		startCdePlayback();
	}

	@Override
	public void onSaveState() {
		saveChannelId();
	}

	@Override
	public void onRelease() {
		activity.mVideoView.stopPlayback();
		activity.mVideoView.release(true);
		activity.mVideoView.stopBackgroundPlay();
		IjkMediaPlayer.native_profileEnd();
	}

	/**
	 * Unregisters a receiver still waiting for the ready broadcast and drops both subscriptions.
	 */
	@Override
	public void onDestroy() {
		if (cdeReceiver != null) {
			activity.unregisterReceiver(cdeReceiver);
		}
		RxTasks.unsubscribeQuietly(dataSubscription);
		RxTasks.unsubscribeQuietly(channelSubscription);
	}

}
