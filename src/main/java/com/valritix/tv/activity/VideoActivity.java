/*
 * Full-screen video screen around a TvVideoView that hands playback decisions to a PlayerCallback:
 * VideoPlayPresenter for on-demand video and LivePlaybackController for live. onCreate reads the
 * source from intent extras or from a VIEW or SEND intent. It then sets up the media controller,
 * toolbar and listeners, and either plays a given path or URI directly or lets the controller
 * initialise playback. Player events, controller events, panel selections, keys, back presses and
 * lifecycle callbacks are forwarded to that controller. The Handler handed to the controller
 * routes message 0 to finish and 1 to checkAutoSwitch. A process-wide crash handler releases the
 * player before exit and is swapped back in onDestroy.
 */
package com.valritix.tv.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.R;
import com.valritix.tv.controller.LivePlaybackController;
import com.valritix.tv.controller.PlayerCallback;
import com.valritix.tv.controller.VideoPlayPresenter;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.SourceInfoMd;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.player.MediaController;
import com.valritix.tv.player.TvVideoView;
import com.valritix.tv.util.NetworkUtils;
import com.valritix.tv.widget.VideoDetailListener;
import com.valritix.tv.widget.VideoStatusView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoActivity extends BaseActivity implements Handler.Callback {

    /**
     * Read from the "video_live" extra, default false; picks the controller class and the first
     * status shown.
     */
    private boolean isLive;
    private MediaController mediaController;
    private PlayerCallback playbackController;
    private String videoPath;
    private Uri sourceUri;

    /**
     * Like the other player listeners, forwards straight to playbackController, which onCreate
     * assigns before attaching the listeners to the view.
     */
    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            return playbackController.onInfo(mp, what, extra);
        }
    };
    private String fromPage;
    private Handler handler;
    private Thread.UncaughtExceptionHandler previousCrashHandler;

    /**
     * 播放完成时的回调
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            playbackController.onCompletion(mp);
        }
    };

    /**
     * 播放失败回调.
     */
    IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            return playbackController.onError(mp, what, extra);
        }
    };
    /**
     * Set on the first back press the controller does not handle; from then on a back press exits
     * only while status 128 is showing.
     */
    public boolean exitPending;

    /**
     * 播放准备完成时会回调此方法.
     */
    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            playbackController.onPrepared(mp);
        }
    };

    /**
     * Stops, releases and shuts down the video view and ends native profiling, logging and
     * swallowing any failure in that cleanup; the finally block then ends the process with status
     * 0 in every case, so the saved handler is not called for this crash.
     */
    public class CrashHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            try {
                LogUtils.e("Get un caught exception:" + ex);
                ex.printStackTrace();

                mVideoView.stopPlayback();
                mVideoView.release(true);
                mVideoView.shutdown();

                IjkMediaPlayer.native_profileEnd();
            } catch (Throwable tr) {
                tr.printStackTrace();
                LogUtils.d("Crash release player error:" + tr);
            } finally {
                System.exit(0);
            }
        }
    }

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.video_view)
    public TvVideoView mVideoView;
    @BindView(R.id.video_menu_view)
    public ViewGroup mMenuView;
    @BindView(R.id.video_status_view)
    public VideoStatusView mVideoStateView;
    @BindView(R.id.video_episode_view)
    public ViewGroup mVideoEpisodeView;
    @BindView(R.id.play_time_tips_text)
    public TextView mPlayTimeTipsText;
    @BindView(R.id.dim_view)
    public View mDimView;
    @BindView(R.id.live_channel_view)
    public ViewGroup mLiveChannelView;
    @BindView(R.id.live_snack_bar)
    public ViewGroup mLiveSnackBar;

    private void showStatus(int statusCode) {
        mVideoStateView.showState(statusCode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasDynamicContent() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_video;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler's own handleMessage run as well; the Handler is a plain
        // instance built in onCreate, so that adds nothing.
        switch (msg.what) {
            case 0: {
                finish();
                break;
            }
            case 1: {
                checkAutoSwitch();
                break;
            }
            default:
                break;
        }

        return false;
    }

    private void checkAutoSwitch() {
        if (NetworkUtils.isNetworkAvailable()) {
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // The controller gets the first chance. If it declines, the first press shows status 128
        // and sets exitPending. A later press exits if 128 is still showing, or shows it again if
        // it has been hidden.
        boolean processed = playbackController.onBackPressed();

        if (!processed) {
            if (!exitPending) {
                // Show exit
                showStatus(128);

                exitPending = true;
            } else {
                if (mVideoStateView.isShowing(128)) {
                    super.onBackPressed();
                } else {
                    showStatus(128);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Release the player quietly when the app crashes.
        Thread.currentThread();
        // Saved so onDestroy can restore it; the replacement applies to every thread in the
        // process, not just this one.
        previousCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        // Loads the ijkplayer native libraries once per process and begins the native profile that
        // CrashHandler ends.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        handler = new Handler(this);

        Intent intent = getIntent();
        fromPage = getIntent().getStringExtra("from_page");
        videoPath = intent.getStringExtra("video_path");
        isLive = intent.getBooleanExtra("video_live", false);

        String intentAction = intent.getAction();
        // A VIEW intent overrides the "video_path" extra with its data string; a SEND intent takes
        // its URI from EXTRA_STREAM.
        if (!TextUtils.isEmpty(intentAction)) {
            if (intentAction.equals(Intent.ACTION_VIEW)) {
                videoPath = intent.getDataString();
            } else if (intentAction.equals(Intent.ACTION_SEND)) {
                sourceUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                // Below ICS only android.resource URIs are usable and are turned into a path;
                // content and other schemes finish the activity and return before any view setup.
                // From ICS on, the URI is kept and played with setVideoURI.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    String scheme = sourceUri.getScheme();
                    if (TextUtils.isEmpty(scheme)) {
                        LogUtils.e("VideoActivity", "Null unknown scheme\n");
                        finish();
                        return;
                    }

                    if (scheme.equals(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
                        videoPath = sourceUri.getPath();
                    } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                        LogUtils.e("VideoActivity", "Can not resolve content below Android-ICS\n");
                        finish();
                        return;
                    } else {
                        LogUtils.e("VideoActivity", "Unknown scheme " + scheme + "\n");
                        finish();
                        return;
                    }
                }
            }
        }

        mediaController = new MediaController(this, false);
        // Use a presenter to hold business entity and perform playback
        // actions.
        if (!isLive) {
            playbackController = new VideoPlayPresenter(this, mediaController,
                this.handler);
        } else {
            playbackController = new LivePlaybackController(this, mediaController,
                this.handler);
        }

        // Init toolbar components.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar is handed to the media controller so the controller can show and hide it
        // with animation.
        actionBar.setShowHideAnimationEnabled(true);
        mediaController.setSupportActionBar(actionBar);

        mVideoView.setMediaController(mediaController);

        // A path from the extra, the VIEW data or a resolved resource takes precedence over the
        // SEND URI; only when neither exists does the controller start playback itself.
        if (videoPath != null) {
            mVideoView.setVideoPath(videoPath);
            mVideoView.start();
        } else if (sourceUri != null) {
            mVideoView.setVideoURI(sourceUri);
            mVideoView.start();
        } else {
            playbackController.initialize();
        }

        mVideoView.setOnPreparedListener(preparedListener);
        mVideoView.setOnInfoListener(infoListener);
        mVideoView.setOnControllerEventsListener(controllerListener);
        mVideoView.setOnErrorListener(errorListener);
        mVideoView.setOnCompletionListener(completionListener);
        mVideoStateView.setOnPlayWayListener(playWayListener);

        // The first status is 8 for on-demand video and 2 for live.
        if (!isLive) {
            showStatus(8);
        } else {
            showStatus(2);
        }

        // Report press event.
        StatsReporter.getInstance().reportFullscreen(fromPage);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Restores the saved default handler so CrashHandler, which holds this activity's video
        // view, does not outlive the activity.
        playbackController.onDestroy();
        Thread.setDefaultUncaughtExceptionHandler(previousCrashHandler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go to the controller first; only keys it does not handle reach the default
        // handling.
        boolean processed = playbackController.onKeyDown(keyCode, event);
        if (processed) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Pausing the activity asks the controller to save its state; resume maps to onStart and
        // stop to onRelease below.
        playbackController.onSaveState();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();

        playbackController.onStart();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStop() {
        super.onStop();

        playbackController.onRelease();
    }

    /**
     * Maps the video view's play, seek, toggle and pause events to the controller; onToggle
     * reports whatever togglePanels returns, and a seek passes the elapsed position in
     * milliseconds.
     */
    TvVideoView.ControllerEventsListener controllerListener = new TvVideoView.ControllerEventsListener() {
        @Override
        public void onPlay() {
            playbackController.onResume();
        }

        @Override
        public void onSeek(long elapsedMillis) {
            playbackController.onPositionChanged(elapsedMillis);
        }

        @Override
        public boolean onToggle() {
            return playbackController.togglePanels();
        }

        @Override
        public void onPause() {
            playbackController.onPause();
        }
    };

    VideoStatusView.PlayWayListener playWayListener = new VideoStatusView.PlayWayListener() {

    };

    /**
     * Public so detail panels can report selections. A source goes to onMenuItemClick, an episode
     * to onDataChanged, a channel to onChannelChanged, and stream and ratio choices to their
     * matching controller methods.
     */
    public VideoDetailListener panelListener = new VideoDetailListener() {
        @Override
        public void onSourceSelected(SourceInfoMd sourceInfo) {
            playbackController.onMenuItemClick(sourceInfo);
        }

        @Override
        public void onFavoriteClick() {
            playbackController.onFavoriteToggle();
        }

        @Override
        public void onEpisodeSelected(EpisodeMd episode) {
            playbackController.onDataChanged(episode);
        }

        @Override
        public void onStreamSelected(Object data) {
            playbackController.onStreamSelected(data);
        }

        @Override
        public void onChannelSelected(Object data) {
            playbackController.onChannelChanged(data);
        }

        @Override
        public void onRatioSelected(Object data) {
            playbackController.onRatioChanged(data);
        }
    };
}
