/*
 * Drives a TV video screen: it reads the video, source list, episode and optional history from the
 * launching intent, resolves a playable URL in a background task, and hands it to the activity's
 * video view. Each load task (loadFirstPlay, resumeFromHistory, playEpisode, playNextEpisode,
 * switchSource, switchClarity) first fills the shared fields episode, currentSource, sourceList,
 * streamList, clarity and playUrl in its compute step, then starts the player in its success step.
 * Player callbacks (prepared, info, error, completion) update the state overlay, send play events
 * through StatsReporter and its heart beat, and fall back to other sources on errors. Menu and
 * episode panels are fragments shown on remote keys, and their selections come back through
 * onMenuItemClick, onStreamSelected and onDataChanged. onDestroy clears the activity, controller
 * and handler references, ending the presenter's use.
 */
package com.valritix.tv.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.apkfuns.logutils.LogUtils;
import com.letv.pp.util.CdeEngine;
import com.valritix.tv.R;
import com.valritix.tv.activity.VideoActivity;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.CallbackRegistry;
import com.valritix.tv.api.StreamApi;
import com.valritix.tv.dao.HistoryDao;
import com.valritix.tv.databinding.VideoActivityBinding;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.StreamData;
import com.valritix.tv.data.ThirdStreamData;
import com.valritix.tv.data.UpdateStreamData;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.data.model.MediaControllerStatusMd;
import com.valritix.tv.data.model.SourceInfoMd;
import com.valritix.tv.data.model.StreamMd;
import com.valritix.tv.data.model.StreamVideoMd;
import com.valritix.tv.data.model.ThirdStreamMd;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.fragment.VideoDetailEpisodeFragment;
import com.valritix.tv.fragment.VideoPlayEpisodeFragment;
import com.valritix.tv.fragment.VideoPlayMenuFragment;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.player.PlayerControllerView;
import com.valritix.tv.util.AppConstants;
import com.valritix.tv.util.Analytics;
import com.valritix.tv.util.AsyncCallable;
import com.valritix.tv.util.CommonUtil;
import com.valritix.tv.util.P2pManager;
import com.valritix.tv.util.RxBus;
import com.valritix.tv.util.RxTasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import rx.Subscription;
import rx.functions.Action1;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Handles video playback lifecycle, source/episode selection, clarity switching,
 * progress reporting, and panel interactions for the video screen.
 */
public class VideoPlayPresenter implements PlayerCallback {

    /**
     * Load mode sent as loadMode in every play report: WEB is the default, CLOUD is set by
     * playEpisode and playNextEpisode, and LOCAL is set by switchClarity.
     */
    private static final int PLAY_URL_TYPE_WEB = 0;
    private static final int PLAY_URL_TYPE_CLOUD = 1;
    private static final int PLAY_URL_TYPE_LOCAL = 2;

    /**
     * Host activity whose public views (mVideoView, mVideoStateView, mMenuView, mVideoEpisodeView)
     * are used directly; nulled in onDestroy.
     */
    private VideoActivity activity;
    private PlayerControllerView controller;
    /**
     * Receives message 1 sixty seconds after onStart unless onPrepared removes it first, and
     * message 0 two seconds after scheduleStateHide.
     */
    private Handler videoHandler;
    private VideoActivityBinding binding;

    private DetailVideoInfoMd videoDetail;
    private EpisodeMd episode;
    private SourceInfoMd currentSource;
    private ArrayList<SourceInfoMd> sourceList;
    /**
     * Raw list filled by loadStreamUrl: it holds StreamVideoMd entries for CDE streams and
     * ThirdStreamMd entries for third-party streams, so readers branch on instanceof or on
     * isCdeStream.
     */
    private ArrayList streamList;
    /**
     * For CDE streams this holds a vtype code and for third-party streams a request format name;
     * it is set by pickStreamVideo, pickThirdStream and switchClarity.
     */
    private String clarity;
    private String playUrl;
    /**
     * Stamped with the current time in onResume; onPrepared then overwrites it with the
     * milliseconds elapsed since that stamp.
     */
    private long pauseTime = 0;
    private Subscription loadSubscription;
    private HistoryMd history;
    /**
     * Index of the last fallback source tried by reportAndPlayNext; -1 means none, and onPrepared
     * resets it so each successful start restarts the fallback chain.
     */
    private int sourceIndex = -1;
    /**
     * Updated only by the heart beat listener; it is sent as the position string in every play
     * report.
     */
    private int playPosition = 0;
    /**
     * Timings in milliseconds: requestCost is the stream API call time, requestEndTime is when
     * that call returned, and playDuration is the time from there to onPrepared.
     */
    private long requestCost = 0l;
    private long requestEndTime = 0l;
    private long playDuration = 0l;
    private int loadMode = PLAY_URL_TYPE_WEB;
    private Subscription controlSubscription;
    private P2pManager cdeManager;

    /**
     * Registered in onInfo when the first frame renders; pause and heart beat ticks become "pa"
     * and "time" play events.
     */
    private StatsReporter.HeartBeatListener playbackListener = new StatsReporter.HeartBeatListener() {
        @Override
        public void onPause() {
            uploadPlayEvent("pa");
        }

        @Override
        public void onHeartBeat(int secondPosition) {
            // The heart beat supplies the position in seconds; it is stored before reporting so
            // the "time" event carries it.
            playPosition = secondPosition;
            uploadPlayEvent("time");
        }
    };

    /**
     * Creates the presenter to bind playback state and event listeners for the video activity.
     */
    public VideoPlayPresenter(VideoActivity host, PlayerControllerView controllerView, Handler handler) {
        activity = host;
        controller = controllerView;
        videoHandler = handler;
        loadMode = PLAY_URL_TYPE_WEB;
        // The activity's content holder is assumed to be the generated VideoActivityBinding; a
        // different holder type would throw ClassCastException here.
        binding = (VideoActivityBinding) host.getContentHolder();
        Intent intent = host.getIntent();
        // Intent extras; history may be absent, which makes initialize choose loadFirstPlay
        // instead of resumeFromHistory.
        videoDetail = (DetailVideoInfoMd) intent.getSerializableExtra("video_detail_data");
        sourceList = (ArrayList) intent.getSerializableExtra("video_source_info");
        episode = (EpisodeMd) intent.getSerializableExtra("video_episode");
        history = (HistoryMd) intent.getSerializableExtra("video_history");
        cdeManager = P2pManager.getInstance(host);
        // Mirrors the controller's visibility into state flag 512; this subscription is released
        // in onDestroy.
        controlSubscription = RxBus.getInstance().toObservable(MediaControllerStatusMd.class)
                .subscribe(new Action1<MediaControllerStatusMd>() {
                    @Override
                    public void call(MediaControllerStatusMd statusMd) {
                        if (statusMd.isShowing()) {
                            showStateFlag(512);
                        } else {
                            hideStateFlag(512);
                        }
                    }
                });
    }

    /**
     * Binds the video info and starts playback, resuming from history when present.
     */
    @Override
    public void initialize() {
        // Binds the intent data right away so the screen shows titles before the async load
        // finishes.
        bindVideoInfo();
        // With history, resumeFromHistory refetches the detail and sources and seeks to the saved
        // time; otherwise loadFirstPlay looks history up by aid and aorder.
        if (history != null) {
            resumeFromHistory();
        } else {
            loadFirstPlay();
        }
    }

    /**
     * Schedules handler message 1 and resumes the video when it is paused.
     */
    @Override
    public void onStart() {
        // Message 1 only reaches the handler if preparation takes more than 60 seconds, because
        // onPrepared removes it.
        videoHandler.sendEmptyMessageDelayed(1, 60000);
        if (activity.mVideoView.isPaused()) {
            activity.mVideoView.start();
        }
    }

    /**
     * Shows the paused state and pauses the heart beat.
     */
    @Override
    public void onPause() {
        // State 4 stays visible until onResume hides it; the heart beat is paused so no "time"
        // events are sent while paused.
        activity.mVideoStateView.showState(4);
        StatsReporter.getInstance().pauseHeartBeat();
    }

    /**
     * Records the resume time, hides the paused state and resumes the heart beat.
     */
    @Override
    public void onResume() {
        pauseTime = System.currentTimeMillis();
        activity.mVideoStateView.hide(4);
        StatsReporter.getInstance().resumeHeartBeat();
    }

    /**
     * Sends the video view to the background, or stops and releases it.
     */
    @Override
    public void onRelease() {
        // When the activity is not exiting and the view supports it, the player keeps running in
        // the background; otherwise playback is stopped and the player released.
        if (!activity.exitPending && activity.mVideoView.canPlayInBackground()) {
            activity.mVideoView.pause();
            activity.mVideoView.enterBackground();
        } else {
            activity.mVideoView.stopPlayback();
            activity.mVideoView.release(true);
            activity.mVideoView.stopBackgroundPlay();
        }
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Cleans up subscriptions and releases cached references.
     */
    @Override
    public void onDestroy() {
        // Unsubscribing stops the pending load task and the RxBus listener before the references
        // below are cleared.
        RxTasks.unsubscribeQuietly(loadSubscription);
        RxTasks.unsubscribeQuietly(controlSubscription);
        StatsReporter.getInstance().stopHeartBeat();
        // The "end" report reads the video view through activity, so it must run before activity
        // is set to null.
        uploadPlayEvent("end");
        // Flags a new stats session so a later playback does not continue this one.
        StatsReporter.getInstance().setNeedNewSession(true);
        activity = null;
        controller = null;
        videoHandler = null;
    }

    /**
     * Persists the current playback position snapshot to history (async).
     */
    @Override
    public void onSaveState() {
        // Save history in background without blocking the UI thread
        saveHistoryAsync();
    }

    /**
     * Called when playback ends: advances to the next episode and reports the finish event.
     */
    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        // The next episode loads asynchronously, so the "finish" event still reports this
        // episode's duration and position; the heart beat is reset to type 0 and a new session is
        // flagged for the next episode.
        playNextEpisode();
        uploadPlayEvent("finish");
        StatsReporter.getInstance().pauseHeartBeat();
        StatsReporter.getInstance().setHeartBeatType(0);
        StatsReporter.getInstance().setNeedNewSession(true);
    }

    /**
     * Handles info events such as buffering state updates.
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        LogUtils.d("info what:" + what);
        switch (what) {
            // Buffering shows flag 2 and pauses the heart beat so stalled time is not counted;
            // BUFFERING_END reverses both.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                showStateFlag(2);
                uploadPlayEvent("block");
                StatsReporter.getInstance().pauseHeartBeat();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                hideStateFlag(2);
                uploadPlayEvent("eblock");
                StatsReporter.getInstance().resumeHeartBeat();
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // The running check keeps a later render start (after a source or clarity switch)
                // from starting a second heart beat or re-registering the listener.
                if (!StatsReporter.getInstance().isHeartBeatRunning()) {
                    StatsReporter.getInstance().startHeartBeat(); // Start heart beat
                    StatsReporter.getInstance().setHeartBeatListener(playbackListener);
                }
                uploadPlayEvent("play");
                StatsReporter.getInstance().resumeHeartBeat();
                break;
        }
        // Every info code, handled or not, is reported as consumed.
        return true;
    }

    /**
     * Shows the error state and posts a delayed message to the handler.
     */
    private void scheduleStateHide() {
        // Flag 256 shows the error state; message 0 goes to the handler two seconds later.
        showStateFlag(256);
        videoHandler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Logs the player error, saves history and tries the next source.
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        LogUtils.e("play error framework:" + what + " impl:" + extra);
        // History is saved before falling back so the current position survives the switch.
        saveHistoryAsync();
        // The message joins both codes, e.g. what 1 and extra -1004 give "1_-1004", with an empty
        // error code.
        reportAndPlayNext("", what + "_" + extra);
        return true;
    }

    /**
     * Reports the current playback error upstream and optionally triggers the next source candidate.
     */
    private void reportAndPlayNext(String code, String msg) {
        StatsReporter.getInstance().reportError(code, msg);
        // Only third-party streams are reported, because reportThirdStream checks isCdeStream.
        reportThirdStream(); // Report third stream error
        try {
            if (sourceList != null) {
                // With three sources maxIndex is 2: successive errors move sourceIndex from -1 to
                // 0, 1 and 2, switching to each; at 2 the error state is shown. A list of zero or
                // one source shows the error state at once.
                int maxIndex = sourceList.size() - 1;
                if (maxIndex <= 0) {
                    scheduleStateHide();
                    return;
                }
                if (sourceIndex < maxIndex) {
                    sourceIndex++;
                    switchSource(sourceList.get(sourceIndex));
                } else {
                    scheduleStateHide();
                }
                return;
            } else {
                scheduleStateHide();
            }
        } catch (Exception e) {
            scheduleStateHide();
        }
    }

    /**
     * Closes an open episode or menu panel; returns whether one was closed.
     */
    @Override
    public boolean onBackPressed() {
        // The episode panel is closed before the menu; false lets the activity handle back itself.
        if (isEpisodeShowing()) {
            hideEpisodePanel();
            return true;
        } else if (isMenuShowing()) {
            hideMenu();
            return true;
        }
        return false;
    }

    /**
     * Handles remote keys for the menu, the episode panel and seeking.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d("Video activity keycode:" + keyCode);
        // The menu key toggles the menu; opening it first closes the episode panel so only one
        // panel is visible, and hides the controller.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) { // Menu button
            if (isMenuShowing()) { // Close menu when it is already visible
                hideMenu();
            } else { // Open menu panel
                if (isEpisodeShowing()) {
                    hideEpisodePanel();
                }
                showMenu();
                controller.hide();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) { // Up key
            // Up opens the episode panel unless the video has vt 2 or a panel is already open;
            // otherwise the key falls through and returns false.
            if (videoDetail != null && videoDetail.getVt() != 2) {
                if (!isPanelShowing()) {
                    showEpisodePanel();
                    controller.hide();
                    return true;
                }
            }
        } else if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While a panel is open, left and right are not consumed, so the panel can use them;
            // otherwise they seek by one step.
            if (!isPanelShowing()) {
                seekByStep(false);
                return true;
            }
        } else if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isPanelShowing()) {
                seekByStep(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Handles menu selections and switches source when applicable.
     */
    @Override
    public void onMenuItemClick(Object source) {
        // Selecting the site already playing does nothing; the argument must be a SourceInfoMd and
        // currentSource must be set.
        SourceInfoMd newSource = (SourceInfoMd) source;
        if (!newSource.getSite().equals(currentSource.getSite())) {
            switchSource(newSource);
            hideMenu();
        }
    }

    /**
     * Reports a drag event after a seek gesture and pauses the heart beat.
     */
    @Override
    public void onPositionChanged(long position) {
        uploadPlayEvent("drag");
        StatsReporter.getInstance().pauseHeartBeat();
    }

    /**
     * Switches playback to the newly selected source entry.
     */
    public void switchSource(final Object nextSource) {
        // currentSource is set first because resumeFromHistory requests the source list for
        // currentSource's site and selectEpisode keeps it.
        this.currentSource = (SourceInfoMd) nextSource;
        loadSubscription = RxTasks.subscribeCreate(new AsyncCallable<Object>() {
            @Override
            public Object compute() {
                // Snapshots the current position so resumeFromHistory seeks the new source to the
                // same time.
                history = buildHistory();
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                // Flag 2 shows loading until onPrepared hides it.
                showStateFlag(2);
                resumeFromHistory();
            }
        });
    }

    /**
     * Plays the selected episode from the panel listener callback.
     */
    @Override
    public void onDataChanged(Object next) {
        EpisodeMd newEp = (EpisodeMd) next;
        // Choosing the episode already playing (same porder) neither reloads nor closes the panel.
        if (!newEp.getPorder().equals(episode.getPorder())) {
            playEpisode(newEp);
            hideEpisodePanel();
        }
    }

    /**
     * Switches the profile/clarity for the current stream.
     */
    public void switchClarity(final String nextClarity) {
        // Clarity switches are reported with the LOCAL load mode.
        loadMode = PLAY_URL_TYPE_LOCAL;
        loadSubscription = RxTasks.subscribeCreate(new AsyncCallable<Object>() {
            @Override
            public Object compute() {
                history = buildHistory();
                // No break: the last matching entry wins, and when nothing matches playUrl keeps
                // its previous value. Third-party entries must also be for ANDROID.
                for (int i = 0; i < streamList.size(); i++) {
                    Object stream = streamList.get(i);
                    if (stream instanceof StreamVideoMd) {
                        StreamVideoMd streamVideoMd = (StreamVideoMd) stream;
                        if (streamVideoMd.getVtype().equals(nextClarity)) {
                            playUrl = pickPlayUrl(streamVideoMd);
                        }
                    } else {
                        ThirdStreamMd thirdStreamMd = (ThirdStreamMd) stream;
                        if (thirdStreamMd.getRequestFormat().equals(nextClarity)
                                && thirdStreamMd.getOsType().equals("ANDROID")) {
                            playUrl = getFirstStreamUrl(thirdStreamMd);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                showStateFlag(2);
                // clarity changes only on success, so a failed switch keeps the old title and
                // report level.
                clarity = nextClarity;
                showClarityTitle(); // Display current clarity title
                activity.mVideoView.setVideoPath(resolvePlayUrl());
                // Seeks to the position captured by buildHistory in the compute step above.
                activity.mVideoView.seekTo(history.getPlayTime());
                activity.mVideoView.start();
                // The heart beat is reset, then "tg" and "init" are reported for the new stream.
                StatsReporter.getInstance().resetHeartBeat();
                uploadPlayEvent("tg");
                uploadPlayEvent("init");
            }
        });
    }

    /**
     * Switches to the selected clarity when it differs from the current one.
     */
    @Override
    public void onStreamSelected(Object info) {
        // The selected entry's type matches what streamList holds; its vtype or request format is
        // compared with clarity, and switching to the current clarity is skipped.
        if (info instanceof StreamVideoMd) {
            StreamVideoMd newStream = (StreamVideoMd) info;
            if (!newStream.getVtype().equals(clarity)) {
                switchClarity(newStream.getVtype());
                hideMenu();
            }
        } else {
            ThirdStreamMd newStream = (ThirdStreamMd) info;
            if (!newStream.getRequestFormat().equals(clarity)) {
                switchClarity(newStream.getRequestFormat());
                hideMenu();
            }
        }
    }

    @Override
    public void onChannelChanged(Object channel) {
        // no-op for video screen
    }

    @Override
    public void onRatioChanged(Object item) {
        // no-op for video screen
    }

    /**
     * Restarts the video from the beginning when the completed state is shown.
     */
    @Override
    public boolean togglePanels() {
        boolean replayed = false;
        // Flag 16 is shown by onPrepared when the history's episode matches the current one; while
        // it shows, this call hides it, restarts from 0 and returns true.
        if (activity.mVideoStateView.isShowing(16)) {
            hideStateFlag(16);
            activity.mVideoView.seekTo(0);
            activity.mVideoView.start();
            replayed = true;
        }
        return replayed;
    }

    /**
     * Called once the video is ready: clears loading states and records timings.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Cancels the 60-second message posted by onStart.
        videoHandler.removeMessages(1);
        activity.mDimView.setVisibility(View.GONE);
        hideStateFlag(8);
        hideStateFlag(2);
        // Turns the resume stamp into the milliseconds elapsed since onResume; if onResume never
        // stamped it, the result is the full epoch time.
        pauseTime = elapsedSince(pauseTime);
        if (history != null) {
            // Rebinds so the views reflect the history loaded during the async step.
            bindVideoInfo();
            if (history.getNowEpisodes().equals(episode.getPorder())) {
                showStateFlag(16);
            }
        }
        // A successful start ends the fallback chain, so the next error starts again from the
        // first source.
        sourceIndex = -1;
        if (videoDetail != null) {
            Analytics.logPlayerEvent(videoDetail.getName());
        }
        // E.g. the stream request ends at 10,000 ms and preparation at 11,500 ms, giving 1,500 ms
        // reported as playDuration.
        playDuration = System.currentTimeMillis() - requestEndTime;
        hideUpTips();
    }

    /** Hides the "up" tips when the current source has at most one episode. */
    private void hideUpTips() {
        try {
            // nowEpisodes is parsed as an integer; a non-numeric value, a null source or a missing
            // view is caught and only logged.
            if (Integer.valueOf(currentSource.getNowEpisodes()) <= 1) {
                View upTipsIcon = controller.findViewById(R.id.ctr_up_tips_icon);
                View upTips = controller.findViewById(R.id.ctr_up_tips);
                upTipsIcon.setVisibility(View.GONE);
                upTips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.e("hide tips error:" + e);
        }
    }

    @Override
    public void onFavoriteToggle() {
    }

    /**
     * Slides in the menu panel with the sources and clarities.
     */
    public void showMenu() {
        // Without a source list the menu is not shown.
        if (!hasSourceList()) {
            return;
        }
        activity.mMenuView.setVisibility(View.VISIBLE);
        Animation slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in);
        activity.mMenuView.startAnimation(slideInAnimation);
        Bundle bundle = new Bundle();
        // The fragment gets the sources, current source, stream list and clarity; its selections
        // go to the activity's panelListener, and replace swaps out any earlier menu fragment.
        bundle.putSerializable("video_source_info", sourceList);
        bundle.putSerializable("video_play_info", currentSource);
        bundle.putSerializable("video_stream", streamList);
        bundle.putString("video_clarity", clarity);
        VideoPlayMenuFragment menuFragment = VideoPlayMenuFragment.newInstance();
        menuFragment.setArguments(bundle);
        menuFragment.setPlayListener(activity.panelListener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.video_menu_view, menuFragment);
        ft.commit();
    }

    /**
     * Hides the menu panel with a slide-out animation.
     */
    public void hideMenu() {
        // The view goes GONE only when the animation ends, so isMenuShowing stays true during the
        // slide-out.
        Animation slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_right_out);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                activity.mMenuView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        activity.mMenuView.startAnimation(slideOutAnimation);
    }

    /**
     * Displays the episode selection panel.
     */
    public void showEpisodePanel() {
        activity.mVideoEpisodeView.setVisibility(View.VISIBLE);
        Animation slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_in);
        activity.mVideoEpisodeView.startAnimation(slideInAnimation);
        VideoPlayEpisodeFragment fragment = new VideoPlayEpisodeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_detail_data", videoDetail);
        bundle.putSerializable("video_play_info", currentSource);
        bundle.putSerializable("video_episode", episode);
        fragment.setArguments(bundle);
        fragment.setEpisodeListener(activity.panelListener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.video_episode_view, fragment);
        ft.commit();
    }

    /**
     * Hides the episode panel with a slide-down animation.
     */
    public void hideEpisodePanel() {
        // As with the menu, visibility changes only at animation end, so isEpisodeShowing is true
        // until then.
        Animation slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_out);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                activity.mVideoEpisodeView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        activity.mVideoEpisodeView.startAnimation(slideOutAnimation);
    }

    private boolean isEpisodeShowing() {
        return activity.mVideoEpisodeView.getVisibility() == View.VISIBLE;
    }

    private boolean isMenuShowing() {
        return activity.mMenuView.getVisibility() == View.VISIBLE;
    }

    /**
     * Gates the up key and left/right seeking in onKeyDown.
     */
    private boolean isPanelShowing() {
        return isEpisodeShowing() || isMenuShowing();
    }

    /**
     * Shows the given state flag on the state view.
     */
    private void showStateFlag(int flag) {
        activity.mVideoStateView.showState(flag);
    }

    /**
     * Hides the specified state flag overlay.
     */
    private void hideStateFlag(int stateFlag) {
        activity.mVideoStateView.hide(stateFlag);
    }

    /**
     * Reports a play event with the current progress snapshot.
     */
    private void uploadPlayEvent(String action) {
        // Millisecond values are reported in whole seconds, e.g. 125,400 ms becomes 125.
        int duration = (int) (activity.mVideoView.getDuration() / 1000);
        int position = (int) (activity.mVideoView.getCurrentPosition() / 1000);
        // CDE clarity is already a code; third-party format names are converted with
        // getQualityCode.
        String videoLevel = isCdeStream() ? clarity : CommonUtil.getQualityCode(clarity);
        try {
            // Exceptions such as from a null videoDetail, episode or currentSource are logged so
            // reporting never interrupts playback.
            StatsReporter.getInstance().reportPlay(action, String.valueOf(playPosition), 0, videoDetail.getCategory(),
                    videoDetail.getAid(), episode.getVid(), duration, 0, 0, videoLevel, episode.getUrl(),
                    "", false, position, "", requestCost, 0l,
                    playDuration, loadMode, isCdeStream(), episode.getMid(), currentSource.getSite());
        } catch (Exception e) {
            LogUtils.e("Upload play error:" + e);
        }
    }

    /** Resolves the play URL, passing it through the CDE client when using CDE streams. */
    private String resolvePlayUrl() {
        // Non-CDE URLs are played as resolved by loadStreamUrl.
        String playableUrl = playUrl;
        if (isCdeStream()) {
            // P2P resolver
            CdeEngine p2pClient = cdeManager.getPlayer();
            String mid = episode.getMid();
            // When the episode has no mid, its cloud id is used for the request path.
            mid = TextUtils.isEmpty(mid) ? episode.getCloudId() : mid;
            String urlPath = P2pManager.appendUuidVid(playUrl, mid);
            LogUtils.d("CDE user request path:" + urlPath);
            // The path is link-protected by the CDE engine, then converted into the URL the player
            // opens.
            String userUrl = p2pClient.getLinkProtectedUrl(urlPath);
            playableUrl = p2pClient.getPlayUrl(userUrl);
            LogUtils.d("CDE user request play url:" + playableUrl);
        }
        return playableUrl;
    }

    /** Picks the preferred CDE stream entry using saved clarity, then falls back. */
    private StreamVideoMd pickStreamVideo(ArrayList<StreamVideoMd> streamList) {
        // Indexes entries by vtype; a duplicate vtype keeps the later entry.
        HashMap<String, StreamVideoMd> streamsByType = new HashMap<>();
        for (int i = 0; i < streamList.size(); i++) {
            StreamVideoMd streamVideo = streamList.get(i);
            streamsByType.put(streamVideo.getVtype(), streamVideo);
        }
        // The saved clarity preference wins when a stream with that vtype exists.
        String vType = AppPreferences.getClarity();
        StreamVideoMd stream = streamsByType.get(vType);
        if (stream == null) {
            // Otherwise clarityCodes is scanned from last to first, so later codes take priority;
            // with codes {a, b, c} and streams for a and b, b is chosen. Null means no code
            // matched.
            for (int i = AppConstants.clarityCodes.length - 1; i >= 0; i--) {
                stream = streamsByType.get(AppConstants.clarityCodes[i]);
                if (stream != null) {
                    // Records the chosen clarity as a side effect so titles and reports match.
                    clarity = AppConstants.clarityCodes[i];
                    return stream;
                }
            }
            return null;
        } else {
            clarity = vType;
            return stream;
        }
    }

    /** Selects the main/backup URL from a CDE stream video entry. */
    private String pickPlayUrl(StreamVideoMd streamVideoMd) {
        String url = null;
        // Main URL first, then backup 0, then backup 1; null when all are empty.
        if (!TextUtils.isEmpty(streamVideoMd.getMainUrl())) {
            url = streamVideoMd.getMainUrl();
        } else if (!TextUtils.isEmpty(streamVideoMd.getBackUrl0())) {
            url = streamVideoMd.getBackUrl0();
        } else if (!TextUtils.isEmpty(streamVideoMd.getBackUrl1())) {
            url = streamVideoMd.getBackUrl1();
        }
        return url;
    }

    /** Returns the first URL of a third-party stream entry. */
    private String getFirstStreamUrl(ThirdStreamMd thirdStreamMd) {
        // Throws if the entry's stream list is empty.
        return (String) thirdStreamMd.getStream().get(0);
    }

    /** Finds the history's episode in the first source that has episodes. */
    private void selectEpisode(boolean force) throws Exception {
        // Throwing sends the caller's task to onError, which reports "0019" and tries the next
        // source.
        if (sourceList == null) {
            throw new Exception();
        }
        // Only the first source with episodes is searched; if the history's porder is not in it,
        // episode stays unchanged. force replaces currentSource even when one is set.
        for (SourceInfoMd sourceInfoMd : sourceList) {
            if (sourceInfoMd.getEpisodeList() != null && sourceInfoMd.getEpisodeList().size() > 0) {
                for (EpisodeMd ep : sourceInfoMd.getEpisodeList()) {
                    if (ep.getPorder().equals(history.getNowEpisodes())) {
                        episode = ep;
                        if (currentSource == null || force) {
                            currentSource = sourceInfoMd;
                        }
                        return;
                    }
                }
                return;
            }
        }
    }

    /** Seeks forward or backward by one percent of the seek bar. */
    private void seekByStep(boolean right) {
        controller.show();
        int pos = controller.getProgress();
        LogUtils.d("forward progress:" + pos);
        int max = controller.getMax();
        long duration = activity.mVideoView.getDuration();
        // The step is one percent of the bar: with max 1000 the step is 10; with max below 100 it
        // is 0.
        int offset = max / 100;
        // A step that would pass either end is skipped rather than clamped, so the position stays
        // put near the edges.
        if (right && (pos + offset) <= max) {
            pos += offset;
        } else {
            if (!right && (pos - offset) >= 0) {
                pos -= offset;
            }
        }
        // Seeking UI is updated only while playing or paused.
        if (activity.mVideoView.isPlaying() || activity.mVideoView.isPaused()) { // Seeking also works while paused
            // E.g. pos 250 of max 1000 on a 600,000 ms video gives 150,000 ms; the multiplication
            // is done in long.
            long total = (pos * duration) / max;
            String playTime = activity.mVideoView.formatTime(total);
            activity.mPlayTimeTipsText.setText(playTime); // Set play progress text
            controller.setProgress(pos, duration); // Set seek bar progress
            activity.mVideoStateView.updateSeekTips((int) total, activity.mVideoView.getDuration());
            // Flag 32 shows the seek tip, plus flag 1 for forward or 64 for backward.
            activity.mVideoStateView.showState(32);
            activity.mVideoStateView.showState(right ? 1 : 64);
            controller.show(); // Show controller
        }
    }

    /** Binds title, episode info, and cached history to the video screen views. */
    private void bindVideoInfo() {
        // history may be null here; the binding receives it as is.
        binding.setVideoInfo(videoDetail);
        binding.setEpisode(episode);
        binding.setHistory(history);
    }

    private boolean hasSourceList() {
        return sourceList != null;
    }

    /** Loads fresh playback data for the selected episode and starts the player. */
    private void loadFirstPlay() {
        loadSubscription = RxTasks.subscribeCreate(new AsyncCallable() {
            @Override
            public Object compute() throws Exception {
                // Looked up with the same aid and aorder that buildHistory uses for its key, so a
                // saved record for this episode is found.
                history = HistoryDao.getInstance().findByKey(videoDetail.getAid(), episode.getAorder());
                // currentSource is still null on first play, so the first source with episodes is
                // chosen.
                selectSource(false);
                loadStreamUrl();
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                showClarityTitle();
                activity.mVideoView.setVideoPath(resolvePlayUrl());
                if (history != null) {
                    // The saved time is used only when the history is for this same episode.
                    if (episode.getPorder().equals(history.getNowEpisodes())) {
                        activity.mVideoView.seekTo(history.getPlayTime());
                    }
                }
                activity.mVideoView.start();
                uploadPlayEvent("init");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                reportAndPlayNext("pl", "0019");
            }
        });
    }

    /**
     * Resolves resume info from watch history and restarts playback from the saved point.
     */
    private void resumeFromHistory() {
        loadSubscription = RxTasks.subscribeCreate(new AsyncCallable() {
            @Override
            public Object compute() throws Exception {
                // Detail is refetched by aid, and the source page containing the history's index
                // is requested, 50 entries, for the current site or the video's subSrc.
                videoDetail = CallbackRegistry.fetchVideoDetail(history.getAid()).detailVideoInfo;
                int start = VideoDetailEpisodeFragment.getPageStart(history.getIndex());
                ArrayList<SourceInfoMd> sources = CallbackRegistry.fetchSourceList(videoDetail.getAid(),
                        videoDetail.getSrc(), (currentSource != null ? currentSource.getSite() : videoDetail.getSubSrc()), start, 50).data;
                // With a fresh list the current source is kept if set; without one the old list is
                // searched and the source forced, and a null old list throws.
                if (sources != null) {
                    sourceList = sources;
                    selectEpisode(false);
                } else {
                    selectEpisode(true);
                }
                loadStreamUrl();
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                showClarityTitle();
                activity.mVideoView.setVideoPath(resolvePlayUrl());
                activity.mVideoView.seekTo(history.getPlayTime());
                activity.mVideoView.start();
                // Skips "init" when the heart beat is already running, e.g. after a source switch
                // during playback.
                if (!StatsReporter.getInstance().isHeartBeatRunning()) {
                    uploadPlayEvent("init");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                reportAndPlayNext("pl", "0019");
            }
        });
    }

    /**
     * CDE applies only when the current source has a site and either the episode has a mid or the
     * site is "nets"; an empty site always means third-party.
     */
    private boolean isCdeStream() {
        String site = "";
        if (currentSource != null) {
            site = currentSource.getSite();
        }
        if (!TextUtils.isEmpty(site)) {
            boolean isCdeStream = false;
            if (episode != null) {
                if (!TextUtils.isEmpty(episode.getMid())) {
                    isCdeStream = true;
                }
            }
            if ("nets".equals(site)) {
                isCdeStream = true;
            }
            return isCdeStream;
        }
        return false;
    }

    /** Updates the clarity title inside the player info view. */
    private void showClarityTitle() {
        // Show basic video info
        binding.setVideoInfo(videoDetail);
        binding.setEpisode(episode);
        // Show clarity title
        Integer title = AppConstants.clarityTitleByCode.get(clarity);
        if (title == null) {
            title = AppConstants.clarityTitleByLevel.get(clarity);
        }
        binding.setTitle(activity.getString(title));
    }

    /** Calls the stream API to resolve CDE or third-party playback sources. */
    private void loadStreamUrl() throws Exception {
        // Reset so a request that throws before returning reports 0.
        requestCost = 0l;
        long startTime = System.currentTimeMillis();
        if (isCdeStream()) {
            StreamData resp = StreamApi.getStream(episode.getMid(), episode.getVid(),
                    episode.getPls(), currentSource.getSite(), episode.getCloudId(), currentSource.getVt());
            // E.g. a call started at 1,000 ms and ended at 1,350 ms gives 350 ms.
            requestCost = System.currentTimeMillis() - startTime;
            requestEndTime = System.currentTimeMillis();
            StreamMd stream = resp.getStream(currentSource.getSite());
            // A missing stream or empty video list throws, which the calling task turns into a
            // fallback.
            if (stream == null || stream.getStreamVideos() == null || stream.getStreamVideos().size() <= 0) {
                throw new Exception();
            }
            streamList = stream.getStreamVideos();
            StreamVideoMd streamVideo = pickStreamVideo(streamList);
            playUrl = pickPlayUrl(streamVideo);
        } else {
            ThirdStreamData resp = StreamApi.getThirdStream(episode.getUrl(), "100", "0");
            requestCost = System.currentTimeMillis() - startTime;
            requestEndTime = System.currentTimeMillis();
            // An empty third-party answer triggers a repair request; if the server flags a repair,
            // it waits 500 ms and retries once. requestCost covers only the first request.
            if (resp == null || resp.data == null
                    || resp.data.thirdStreams == null || resp.data.thirdStreams.size() <= 0) {
                UpdateStreamData updateResp = fetchRepairStream();
                if (updateResp.data != null && updateResp.data.isRepair()) {
                    Thread.sleep(500l);
                    resp = StreamApi.getThirdStream(episode.getUrl(), "100", "0");
                }
            }
            // Still empty after the retry throws, like the CDE branch.
            if (resp == null || resp.data == null || resp.data.thirdStreams == null || resp.data.thirdStreams.size() <= 0) {
                throw new Exception();
            }
            streamList = resp.data.thirdStreams;
            // pickThirdStream also sets clarity to the chosen format.
            ThirdStreamMd streamVideo = pickThirdStream(streamList);
            playUrl = getFirstStreamUrl(streamVideo);
        }
    }

    /**
     * Creates and persists the current watch history entry; returns null when saving fails.
     */
    private HistoryMd buildHistory() {
        HistoryMd historyMd = new HistoryMd();
        // The key is built from aid and aorder, so createOrUpdate keeps one record per episode and
        // overwrites it.
        historyMd.setId(HistoryDao.buildKey(videoDetail.getAid(), episode.getAorder()));
        historyMd.setAid(videoDetail.getAid());
        historyMd.setSrc(videoDetail.getSrc());
        historyMd.setName(videoDetail.getName());
        historyMd.setPoster(videoDetail.getPoster());
        historyMd.setIsEnd(videoDetail.getIsEnd());
        historyMd.setNowEpisodes(episode.getPorder());
        historyMd.setVt(videoDetail.getVt());
        historyMd.setEpisodes(videoDetail.getEpisodes());
        historyMd.setVid(episode.getVid());
        historyMd.setSource(episode.getUrl());
        // Position and duration are stored in milliseconds straight from the video view.
        historyMd.setPlayTime(activity.mVideoView.getCurrentPosition());
        historyMd.setDurationTime(activity.mVideoView.getDuration());
        historyMd.setUpdateTime(System.currentTimeMillis());
        historyMd.setIndex(episode.getIndex());
        // On success the record is posted on RxBus for other subscribers; on failure null is
        // returned.
        if (HistoryDao.getInstance().createOrUpdate(historyMd)) {
            RxBus.getInstance().post(historyMd); // Post the updated history on the bus
        } else {
            historyMd = null;
        }
        return historyMd;
    }

    /** Reports the failed third-party stream to the server. */
    private void reportThirdStream() {
        // Only third-party streams are reported; CDE streams are skipped.
        if (!isCdeStream()) {
            ThirdStreamMd streamVideoMd = null;
            try {
                // pickThirdStream throws when streamList is null or holds CDE entries; the
                // exception is logged and an empty eid is reported. It also resets clarity when it
                // succeeds.
                streamVideoMd = pickThirdStream(streamList);
            } catch (Exception e) {
                LogUtils.d("get third stream error:" + e);
            }
            if (streamVideoMd == null) {
                if (episode != null) {
                    // Sent asynchronously with an empty eid when no entry could be picked.
                    StreamApi.updateStreamAsync(episode.getUrl(), "100", "",
                            AppConstants.codeM400, new ApiCallbacks.DataCallback<BaseData>());
                }
            } else {
                if (episode != null) {
                    StreamApi.updateStreamAsync(episode.getUrl(), "100", streamVideoMd.getEid(),
                            AppConstants.codeM400, new ApiCallbacks.DataCallback<BaseData>());
                }
            }
        }
    }

    /** Reports the failed third-party stream and returns the server's repair answer. */
    private UpdateStreamData fetchRepairStream() throws InterruptedException, ExecutionException {
        // Same stream pick as reportThirdStream, but the server's answer is fetched synchronously
        // and returned for the repair check.
        ThirdStreamMd streamVideoMd = null;
        try {
            streamVideoMd = pickThirdStream(streamList);
        } catch (Exception e) {
            LogUtils.d("Get third stream error:" + streamVideoMd);
        }
        UpdateStreamData resp;
        if (streamVideoMd == null) {
            resp = StreamApi.fetchUpdateStream(episode.getUrl(), "100", "", AppConstants.codeM400);
        } else {
            resp = StreamApi.fetchUpdateStream(episode.getUrl(), "100", streamVideoMd.getEid(), AppConstants.codeM400);
        }
        return resp;
    }

    /** Saves history and loads and plays the next episode; finishes the activity on failure. */
    private void playNextEpisode() {
        // Episode changes are reported with the CLOUD load mode.
        loadMode = PLAY_URL_TYPE_CLOUD;
        loadSubscription = RxTasks.subscribeCreate(new AsyncCallable() {
            @Override
            public Object compute() throws Exception {
                history = buildHistory();
                // Requests one entry starting after the current episode, e.g. index 4 gives start
                // 5 and count 1.
                int start = episode.getIndex() + 1;
                sourceList = CallbackRegistry.fetchSourceList(videoDetail.getAid(), videoDetail.getSrc(),
                        (currentSource != null ? currentSource.getSite() : videoDetail.getSubSrc()),
                        start, 1).data;
                // force makes the freshly fetched source current.
                selectSource(true);
                // An empty episode list throws here, and onError then finishes the activity.
                return currentSource.getEpisodeList().get(0);
            }

            @Override
            public void onSuccess(Object o) {
                playEpisode(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                activity.finish();
            }
        });
    }

    /** Picks the preferred third-party stream quality or falls back to lower resolutions. */
    private ThirdStreamMd pickThirdStream(ArrayList<ThirdStreamMd> streamList) {
        HashMap<String, ThirdStreamMd> streamsByType = new HashMap<>();
        for (int i = 0; i < streamList.size(); i++) {
            ThirdStreamMd streamVideo = streamList.get(i);
            // Only ANDROID entries are indexed, keyed by request format; duplicates keep the later
            // one.
            if (streamVideo.getOsType().equals("ANDROID")) {
                streamsByType.put(streamVideo.getRequestFormat(), streamVideo);
            }
        }
        // The saved clarity code is converted to a format name before the lookup.
        String vType = CommonUtil.getQualityName(AppPreferences.getClarity());
        ThirdStreamMd stream = streamsByType.get(vType);
        if (stream == null) {
            // Fallback scans clarityNames from last to first, the same priority rule as
            // pickStreamVideo.
            for (int i = AppConstants.clarityNames.length - 1; i >= 0; i--) {
                stream = streamsByType.get(AppConstants.clarityNames[i]);
                if (stream != null) {
                    clarity = AppConstants.clarityNames[i];
                    return stream;
                }
            }
            return null;
        } else {
            clarity = vType;
            return stream;
        }
    }

    /** Picks the first source that has episodes, when forced or when none is selected yet. */
    private void selectSource(boolean force) throws Exception {
        if (sourceList == null) {
            throw new Exception();
        }
        // Sources without episodes are skipped; if none has episodes, currentSource is left
        // unchanged.
        for (SourceInfoMd sourceInfoMd : sourceList) {
            if (sourceInfoMd.getEpisodeList() != null && sourceInfoMd.getEpisodeList().size() > 0) {
                if (force) {
                    currentSource = sourceInfoMd;
                } else if (currentSource == null) {
                    currentSource = sourceInfoMd;
                }
                break;
            }
        }
    }

    /** Starts playback of another episode after loading fresh playback data. */
    public void playEpisode(final Object select) {
        loadMode = PLAY_URL_TYPE_CLOUD;
        loadSubscription = RxTasks.subscribeCreate(new AsyncCallable() {
            @Override
            public Object compute() throws Exception {
                // History is built before episode is replaced, so it records the outgoing
                // episode's position.
                history = buildHistory();
                episode = (EpisodeMd) select;
                loadStreamUrl();
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                // No seek is made, so the new episode is not resumed from history here.
                showStateFlag(2);
                showClarityTitle();
                activity.mVideoView.setVideoPath(resolvePlayUrl());
                activity.mVideoView.start();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                reportAndPlayNext("pl", "0019");
            }
        });
    }

    /** Returns the milliseconds elapsed since the given timestamp. */
    private long elapsedSince(long pauseTime) {
        return System.currentTimeMillis() - pauseTime;
    }

    /** Persists the current history state asynchronously to avoid blocking the main thread. */
    public void saveHistoryAsync() {
        // The subscription is not stored, so onDestroy does not cancel it.
        RxTasks.subscribeCreate(new AsyncCallable<HistoryMd>() {
            @Override
            public HistoryMd compute() {
                return buildHistory();
            }

            @Override
            public void onSuccess(HistoryMd data) {
                // A failed save keeps the previous history.
                if (data != null) {
                    history = data;
                }
            }
        });
    }
}
