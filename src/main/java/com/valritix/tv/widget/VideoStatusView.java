/*
 * Layers player overlays over the video: a play status icon, startup info, a buffering indicator,
 * a resume prompt, a seek time tip, return tips and a control background. showState, hide and
 * isShowing each map bits of an int mask to these child views. setChildVisible does the toggling
 * and also starts or stops the frame animations of the two loading logos. A StatusHandler drives
 * the timed work: message 0 refreshes the buffering speed each second, 1 hides the seek tip, 2 the
 * resume prompt and 3 the return tip. onFinishInflate must run before any of these, since it binds
 * the children, fills the lookup list and creates the handler.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentFrameLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valritix.tv.R;
import com.valritix.tv.util.TrafficMonitor;
import com.valritix.tv.widgetlib.util.ScreenScaler;

import java.util.ArrayList;
import java.util.Arrays;

public class VideoStatusView extends PercentFrameLayout {

    @BindView(R.id.play_status_view) ImageView mPlayStatusView;
    @BindView(R.id.play_info_view) ViewGroup mPlayInfoView;
    @BindView(R.id.play_buffer_view) ViewGroup mPlayBufferView;
    @BindView(R.id.play_history_continue) ViewGroup mPlayHistoryContinueView;
    @BindView(R.id.speed_text) TextView mSpeedText;
    @BindView(R.id.source) TextView mSourceText;
    @BindView(R.id.video_name_text) TextView mVideoName;
    @BindView(R.id.play_time_tips) ViewGroup mTipsView;
    @BindView(R.id.play_return_tips) View mReturnTipsView;
    @BindView(R.id.play_error_return_tips) View mErrorReturnTipsView;
    @BindView(R.id.init_logo) ImageView mInitLogo;
    @BindView(R.id.buffer_logo) ImageView mBufferLogo;
    @BindView(R.id.ctr_bg) View mCtrBg;

    /**
     * Created in onFinishInflate; startSpeedUpdate also creates one if it is still null.
     */
    private StatusHandler handler;
    private ArrayList<View> views;
    /**
     * Records which of the forward (0x1), pause (0x4) or back (0x40) icons was last shown on the
     * shared status view; message 1 reads it.
     */
    private int playState;
    private PlayWayListener playWayListener;

    public VideoStatusView(Context context) {
        super(context);
    }

    public VideoStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resets TrafficMonitor and starts a chain of message 0, which reposts itself every 1000 ms
     * until hide(0x8) or detaching removes it.
     */
    private void startSpeedUpdate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            TrafficMonitor.reset();
            if (handler == null) {
                handler = new StatusHandler();
            }
            handler.sendEmptyMessage(0);
        }
    }

    private void setChildVisible(int viewId, boolean show) {
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            int id = v.getId();
            if (id == viewId) {
                // The time tip turns INVISIBLE rather than GONE, so it stays in layout and keeps
                // the width that updateSeekTips uses to centre it.
                if (id == R.id.play_time_tips) {
                    v.setVisibility(show ? VISIBLE : INVISIBLE);
                } else {
                    v.setVisibility(show ? VISIBLE : GONE);
                }
                if (id == R.id.play_info_view) {
                    setAnimationRunning(mInitLogo, show);
                } else if (id == R.id.play_buffer_view) {
                    setAnimationRunning(mBufferLogo, show);
                }
            }
        }
    }

    private void setAnimationRunning(ImageView imageView, boolean show) {
        Drawable drawable = imageView.getDrawable();
        // Only an AnimationDrawable can be started or stopped; any other drawable is left alone.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (show) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }
    }

    // Shows the overlays selected by the bit flags in the given mask.
    public void showState(int flag) {
        // Bits are 0x1 forward, 0x2 buffering, 0x4 pause, 0x8 startup info, 0x10 resume prompt,
        // 0x20 time tip, 0x40 back, 0x80 return tip, 0x100 error return tip and 0x200 control
        // background; 0x1, 0x4 and 0x40 share the status view and differ only in icon.
        if ((flag & 0x1) != 0) {
            mPlayStatusView.setImageResource(R.drawable.ic_video_play_forward);
            playState = 0x1;
            setChildVisible(R.id.play_status_view, true);
        }
        // Buffering appears only if the info view and the status icon are not already visible. The
        // check reads current visibility, so showState(0x2 | 0x4) with nothing visible shows
        // buffering first and then the pause icon, because 0x4 is handled afterwards.
        if ((flag & 0x2) != 0 && !isShowing(0x8) && !isShowing(0x1) && !isShowing(0x4)
                && !isShowing(0x40)) {
            setChildVisible(R.id.play_buffer_view, true);
        }

        if ((flag & 0x4) != 0) {
            mPlayStatusView.setImageResource(R.drawable.ic_video_play_pause);
            playState = 0x4;
            setChildVisible(R.id.play_status_view, true);
        }
        if ((flag & 0x8) != 0) {
            setChildVisible(R.id.play_info_view, true);
            startSpeedUpdate();
        }
        if ((flag & 0x10) != 0) {
            setChildVisible(R.id.play_history_continue, true);
            // Message 2 hides the prompt 3000 ms later. Earlier pending 2s are not removed, so
            // showing it again within that time still hides it at the first deadline.
            handler.sendEmptyMessageDelayed(2, 3 * 1000);
        }
        if ((flag & 0x20) != 0) {
            setChildVisible(R.id.play_time_tips, true);
        }
        if ((flag & 0x40) != 0) {
            mPlayStatusView.setImageResource(R.drawable.ic_video_play_back);
            playState = 0x40;
            setChildVisible(R.id.play_status_view, true);
        }
        if ((flag & 0x80) != 0) {
            setChildVisible(R.id.play_return_tips, true);
            handler.sendEmptyMessageDelayed(3, 3 * 1000);
        }
        if ((flag & 0x100) != 0) {
            setChildVisible(R.id.play_error_return_tips, true);
        }
        if ((flag & 0x200) != 0) {
            setChildVisible(R.id.ctr_bg, true);
        }
    }

    public void updateSeekTips(int time, int total) {
        // Cancelling the pending hide here and reposting it at the end keeps the tip up until 1000
        // ms after the last update.
        handler.removeMessages(1);
        int padding = getResources().getDimensionPixelSize(R.dimen.player_media_controller_padding);
        int paddingScale = ScreenScaler.getInstance().scaleHeight(getContext(), padding);
        int width = getWidth();
        int distance = width - paddingScale - paddingScale;
        long seconds = time / 1000;
        long totalSeconds = total / 1000;
        // Maps the time onto the track between the two scaled paddings, then centres the tip on
        // that point. For example, width 1920, scaled padding 60 and time 30000 of 120000 ms give
        // 60 + 30 * 1800 / 120 = 510, so a 200-wide tip goes to x 410. seconds is a long, so the
        // product cannot overflow an int, and a total under 1000 ms gives 0 seconds and pins the
        // tip at the padding.
        int left = paddingScale + (int) (totalSeconds > 0 ? seconds * distance / totalSeconds : 0);
        left = left - mTipsView.getWidth() / 2;
        mTipsView.setX(left);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    // Reports whether the overlay of the highest flag set in the mask is visible.
    public boolean isShowing(int flag) {

        // Starts at 0, which equals VISIBLE, so a mask with none of these bits reports true. 0x1,
        // 0x4 and 0x40 all read the shared status view, so isShowing(0x1) is true while the pause
        // icon is up.
        int state = 0;

        if ((flag & 0x1) != 0) {
            state = mPlayStatusView.getVisibility();
        }
        if ((flag & 0x2) != 0) {
            state = mPlayBufferView.getVisibility();
        }

        if ((flag & 0x4) != 0) {
            state = mPlayStatusView.getVisibility();
        }
        if ((flag & 0x8) != 0) {
            state = mPlayInfoView.getVisibility();
        }
        if ((flag & 0x10) != 0) {
            state = mPlayHistoryContinueView.getVisibility();
        }
        if ((flag & 0x20) != 0) {
            state = mTipsView.getVisibility();
        }
        if ((flag & 0x40) != 0) {
            state = mPlayStatusView.getVisibility();
        }
        if ((flag & 0x80) != 0) {
            state = mReturnTipsView.getVisibility();
        }
        if ((flag & 0x100) != 0) {
            state = mErrorReturnTipsView.getVisibility();
        }
        if ((flag & 0x200) != 0) {
            state = mCtrBg.getVisibility();
        }
        return state == VISIBLE;
    }

    // Hides the overlays selected by the bit flags in the given mask.
    public void hide(int flag) {

        // Any of 0x1, 0x4 or 0x40 hides the shared status view, whatever icon it shows.
        if ((flag & 0x1) != 0) {
            setChildVisible(R.id.play_status_view, false);
        }
        if ((flag & 0x2) != 0) {
            setChildVisible(R.id.play_buffer_view, false);
        }
        if ((flag & 0x4) != 0) {
            setChildVisible(R.id.play_status_view, false);
        }
        if ((flag & 0x8) != 0) {
            setChildVisible(R.id.play_info_view, false);
            // Stops the message-0 speed refresh started together with the info view.
            handler.removeMessages(0);
        }
        if ((flag & 0x10) != 0) {
            setChildVisible(R.id.play_history_continue, false);
        }
        if ((flag & 0x20) != 0) {
            setChildVisible(R.id.play_time_tips, false);
        }
        if ((flag & 0x40) != 0) {
            setChildVisible(R.id.play_status_view, false);
        }
        if ((flag & 0x80) != 0) {
            setChildVisible(R.id.play_return_tips, false);
        }
        if ((flag & 0x100) != 0) {
            setChildVisible(R.id.play_error_return_tips, false);
        }
        if ((flag & 0x200) != 0) {
            setChildVisible(R.id.ctr_bg, false);
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only message 0 is removed; the delayed hides in messages 1 to 3 stay queued.
        if (handler != null) {
            handler.removeMessages(0); // the buffering speed stops with the screen
        }
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, or the array below would hold nulls.
        ButterKnife.bind(this);
        View[] childs = {
                mPlayStatusView, mPlayInfoView, mPlayBufferView, mPlayHistoryContinueView,
                mTipsView, mReturnTipsView, mErrorReturnTipsView, mCtrBg
        };
        views = new ArrayList<>();
        views.addAll(Arrays.asList(childs));
        // Handler() binds to the looper of the thread that inflates this view.
        handler = new StatusHandler();
    }

    public void setOnPlayWayListener(PlayWayListener playWayListener) {
        this.playWayListener = playWayListener;
    }

    public interface PlayWayListener {

    }

    private class StatusHandler extends Handler {

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String textSpeed = TrafficMonitor.getSpeedText();
                    String text_buffering = getResources().getString(R.string.video_text_buffering);
                    mSpeedText.setText(text_buffering + textSpeed);
                    sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    hide(0x20);
                    // The status icon is hidden with the tip only for forward or back, so a pause
                    // icon stays up after seeking.
                    if (playState == 0x1 || playState == 0x40) {
                        hide(0x1);
                    }
                    break;
                case 2:
                    hide(0x10);
                    break;
                case 3:
                    hide(0x80);
                    break;
            }
        }
    }

}
