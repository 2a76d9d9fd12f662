/*
 * setVideoURI releases any old player and builds a new IjkMediaPlayer. It wires the player to this
 * view's listeners and surface holder, then prepares it asynchronously. Until the player is
 * prepared, start and seekTo only record intent in startWhenPrepared and seekWhenPrepared. The
 * prepared listener then replays that intent in order: the outside listener first, then the seek,
 * then start. Each outside listener set through a setter is called after the view updates its own
 * state. The view also sizes itself to a chosen aspect ratio, can hand its player to
 * PlayerService, and adds a MediaController to its parent.
 */
package com.valritix.tv.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.valritix.tv.player.playback.PlayerService;

import java.io.IOException;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video view of the player screen: plays a path or uri through an IjkMediaPlayer, keeps the
 * position to seek to and whether to play until the player is prepared, shows the media controller
 * and toggles play/pause on the OK key.
 */
public class TvVideoView extends SurfaceView {

    private IMediaPlayer mediaPlayer;
    private MediaController mediaController;
    /**
     * True from onPrepared until release or an error; the getters and controls check it before
     * touching the player.
     */
    private boolean prepared;
    /**
     * Set only by pause and cleared by start and release. It lets OK resume a paused video but not
     * start one that never played or has finished.
     */
    private boolean paused;
    /**
     * Whether to play once prepared. start sets it; pause, completion, errors and release(true)
     * clear it.
     */
    private boolean startWhenPrepared;
    /**
     * Position in milliseconds to seek to once prepared, where 0 means no pending seek.
     */
    private int seekWhenPrepared;
    private int videoWidth;
    private int videoHeight;
    /**
     * Mode read by onMeasure; see setAspectRatio.
     */
    private int aspectRatio;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private ControllerEventsListener controllerEventsListener;

    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // The outside listener runs before the pending seek and start, so it can still call
            // seekTo or pause to change them.
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            if (startWhenPrepared) {
                start();
            }
        }
    };

    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Clearing the play target keeps a later prepare from starting playback on its own.
            startWhenPrepared = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            prepared = false;
            startWhenPrepared = false;
            // The error counts as handled only when an outside listener exists and returns true.
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        }
    };

    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height) {
            videoWidth = width;
            videoHeight = height;
            // A new video size makes onMeasure run again with the new proportions.
            requestLayout();
        }
    };

    public TvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view takes focus when constructed so OK key presses arrive here.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        // A new source drops any pending seek. release(false) keeps startWhenPrepared, so a view
        // already told to play starts the new video once prepared.
        seekWhenPrepared = 0;
        release(false);
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
        mediaPlayer.setDisplay(getHolder());
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // Only an IOException from setting the source is caught here. It goes through the same
            // error path as a player error, which clears prepared and the play target; the player
            // object remains, unprepared.
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            paused = false;
        }
        // Set even when unprepared, so onPrepared starts playback later.
        startWhenPrepared = true;
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
        // Cleared even when nothing is playing, which cancels a start that is waiting on prepare.
        startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
            // Once prepared, a seek goes straight to the player and any pending seek is dropped.
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    /** Seeks where the user moved the controller's progress bar, and reports it. */
    void seekByController(int msec) {
        seekTo(msec);
        if (controllerEventsListener != null) {
            controllerEventsListener.onSeek(msec);
        }
    }

    public int getDuration() {
        // Returns 0 before preparation, which PlayerControllerView treats as no duration yet.
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public String formatTime(long timeMs) {
        // Fractions of a second are dropped. For example, 3,725,000 ms is 3725 s and gives
        // 1:02:05, while 65,000 ms gives 01:05.
        long seconds = timeMs / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // release(true) also clears the play target, so a later prepare will not start playback.
        release(true);
    }

    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        paused = false;
        if (clearTargetState) {
            // release(false), as used by setVideoURI, keeps the play target for the next source.
            startWhenPrepared = false;
        }
    }

    /** Stops the player service that keeps the player in the background. */
    public void shutdown() {
        getContext().stopService(PlayerService.createIntent(getContext()));
    }

    public boolean canPlayInBackground() {
        return mediaPlayer != null && prepared;
    }

    /** Hands the player to the player service, which keeps it while the screen is away. */
    public void enterBackground() {
        PlayerService.startService(getContext());
        PlayerService.setPlayer(mediaPlayer);
    }

    public void stopBackgroundPlay() {
        PlayerService.setPlayer(null);
    }

    /** 0 fits the video's own shape in the view, 3 fills the view, 4 fits 16:9 and 5 fits 4:3. */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Modes 4 and 5 use fixed ratios, and 0 uses the video's own ratio once its size is known;
        // any other mode gives ratio 0, which keeps the full measured size.
        float ratio = aspectRatio == 4 ? 16f / 9 : aspectRatio == 5 ? 4f / 3
                : aspectRatio == 0 && videoWidth > 0 && videoHeight > 0 ? (float) videoWidth / videoHeight : 0;
        // Shrinks whichever side is too long. For example, 1920x1080 at 4:3 gives 1920 > 1080 *
        // 1.333 = 1440, so width becomes 1440, while 1280x1080 at 16:9 keeps the width and sets
        // height to 1280 / 1.778 = 720.
        if (ratio > 0 && width > height * ratio) {
            width = (int) (height * ratio);
        } else if (ratio > 0) {
            height = (int) (width / ratio);
        }
        setMeasuredDimension(width, height);
    }

    /** Puts the controller over the video, in the view's parent. */
    public void setMediaController(MediaController controller) {
        mediaController = controller;
        // This view must already have a parent; the controller is added to it as its last child.
        controller.setMediaPlayer(this);
        ((ViewGroup) getParent()).addView(controller);
    }

    /**
     * OK first offers the key to the screen (onToggle); otherwise it pauses (onPause) or resumes (onPlay).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // When the screen takes the toggle, playback and the controller are left alone.
            if (controllerEventsListener != null && controllerEventsListener.onToggle()) {
                return true;
            }
            if (isPlaying()) {
                pause();
                if (controllerEventsListener != null) {
                    controllerEventsListener.onPause();
                }
            } else if (paused) {
                start();
                if (controllerEventsListener != null) {
                    controllerEventsListener.onPlay();
                }
            }
            if (mediaController != null) {
                mediaController.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnControllerEventsListener(ControllerEventsListener listener) {
        controllerEventsListener = listener;
    }

    /**
     * Reports playback changes the user makes; onSeek gets the milliseconds passed to
     * seekByController, and onToggle returns true to take over the OK key.
     */
    public interface ControllerEventsListener {

        void onPlay();

        void onSeek(long elapsedMillis);

        boolean onToggle();

        void onPause();
    }
}
