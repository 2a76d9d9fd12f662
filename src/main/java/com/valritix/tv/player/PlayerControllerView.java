/*
 * Two self-posting tasks run on the view's handler: one refreshes the progress every second while
 * the controls are shown, and the other hides them after the timeout. Each show call restarts the
 * timeout, so repeated key presses keep the controls up, while hide cancels both tasks. The player
 * must be set through setMediaPlayer before show or setProgress, because both read it. Progress is
 * kept on the bar's own max scale and converted to milliseconds with the player's duration.
 */
package com.valritix.tv.player;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valritix.tv.R;
import com.valritix.tv.data.model.MediaControllerStatusMd;
import com.valritix.tv.util.RxBus;

/**
 * The player's controls over the video: the progress bar, the current and total time and the
 * play/pause state, shown with the action bar for a few seconds. While shown it follows the player;
 * moving its progress seeks the player. It posts a MediaControllerStatusMd when shown or hidden.
 */
public class PlayerControllerView extends FrameLayout {

    /**
     * Milliseconds the controls stay up after the last show call.
     */
    private static final int SHOW_TIMEOUT = 3000;

    private ProgressBar progressBar;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private ImageView pauseView;
    private TvVideoView player;
    private ActionBar actionBar;
    /**
     * While false, show does nothing, but hide still works.
     */
    private boolean showEnable = true;

    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reposts itself, so it keeps running every second until hide removes it.
            postDelayed(this, 1000);
        }
    };

    private Runnable hider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PlayerControllerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_controller, this);
        progressBar = findViewById(R.id.ctr_progress);
        currentTimeText = findViewById(R.id.ctr_current_time);
        totalTimeText = findViewById(R.id.ctr_total_time);
        pauseView = findViewById(R.id.ctr_pause);
        setVisibility(GONE);
    }

    void setMediaPlayer(TvVideoView player) {
        this.player = player;
    }

    public void setSupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
        // The action bar starts hidden, like the controller, which starts GONE.
        actionBar.hide();
    }

    public void setShowEnable(boolean showEnable) {
        this.showEnable = showEnable;
    }

    public void show() {
        if (!showEnable) {
            return;
        }
        updateProgress();
        // Only the first show after a hide posts the updater and the status event; later calls
        // refresh the progress and reset the timer.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if (actionBar != null) {
                actionBar.show();
            }
            postDelayed(progressUpdater, 1000);
            RxBus.getInstance().post(new MediaControllerStatusMd(true));
        }
        // The pending hider is removed first, so the 3-second count starts over from this call.
        removeCallbacks(hider);
        postDelayed(hider, SHOW_TIMEOUT);
    }

    public void hide() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (actionBar != null) {
                actionBar.hide();
            }
            removeCallbacks(progressUpdater);
            removeCallbacks(hider);
            RxBus.getInstance().post(new MediaControllerStatusMd(false));
        }
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public int getMax() {
        return progressBar.getMax();
    }

    /** Moves the progress bar to the given progress of a video of the given duration and seeks there. */
    public void setProgress(int progress, long duration) {
        // Computed in long, because duration is a long. For example, progress 250 of max 1000 on a
        // 3,600,000 ms video gives 3,600,000 * 250 / 1000 = 900,000 ms, shown as 15:00.
        long position = duration * progress / progressBar.getMax();
        progressBar.setProgress(progress);
        currentTimeText.setText(player.formatTime(position));
        // Seeks through seekByController so the screen's listener is told of the seek.
        player.seekByController((int) position);
    }

    private void updateProgress() {
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // Before the player is prepared the duration is 0, so the bar keeps its position and no
        // division by zero happens; both times then show 00:00.
        if (duration > 0) {
            // Widened to long before multiplying so that max times position cannot overflow int.
            // For example, max 1000 at 1,800,000 ms of a 3,600,000 ms video gives 500.
            progressBar.setProgress((int) ((long) progressBar.getMax() * position / duration));
        }
        currentTimeText.setText(player.formatTime(position));
        totalTimeText.setText(player.formatTime(duration));
        pauseView.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }
}
