/*
 * Shows the time as 24-hour "HH:mm". It refreshes when attached and then at each minute boundary,
 * and stops rescheduling when detached.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

/**
 * 播放界面工具栏上的时钟，每到整分钟刷新一次
 */
public class TimeView extends PercentTextView {
    private static final long MINUTE = 60 * 1000;

    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            updateTime();
        }
    };

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateTime() {
        long now = System.currentTimeMillis();
        setText(DateFormat.format("HH:mm", now));
        // Removes any tick still queued, so a reattach leaves only one tick scheduled.
        removeCallbacks(tickTask);
        // Waits until the next whole minute: if now % MINUTE is 45000, the delay is 15000 ms.
        postDelayed(tickTask, MINUTE - now % MINUTE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the queued tick would keep the view updating after it left the window.
        removeCallbacks(tickTask);
    }
}
