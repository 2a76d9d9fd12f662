/*
 * Schedules repeating heartbeats on a dedicated HandlerThread, 15 s apart at first, then 60 s,
 * then 180 s from then on, and passes each gap in seconds to a listener. start creates or reuses
 * the thread and queues the first beat. handleMessage records each beat and queues the next one.
 * pause and stop record a beat early, and stop also quits the thread.
 */
package com.valritix.tv.device;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.apkfuns.logutils.LogUtils;

public class HeartBeatTimer implements Handler.Callback {
    // 心跳计数，决定下次心跳的间隔
    private int mode = 0;
    private Handler heartHandler;
    private HandlerThread heartThread;
    private long lastBeatTime;
    private StatsReporter.HeartBeatListener listener;
    private boolean paused;
    private boolean running;

    private Message createBeatMessage() {
        Message beat = new Message();
        beat.what = 0;
        return beat;
    }

    /**
     * Mode 0 maps to level 1 and mode 1 to level 2; every other value, negatives from setMode
     * included, maps to level 3.
     */
    private int getHeartBeatLevel() {
        switch (mode) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
            default:
                return 3;
        }
    }

    private int getIntervalMillis() {
        int level = getHeartBeatLevel();
        return level == 1 ? 15000 : level == 2 ? 60000 : 180000;
    }

    /**
     * Synchronized because it runs on the beat thread through handleMessage and on the caller's
     * thread through pause and stop. The gap is truncated to whole seconds, so 59,999 ms is
     * reported as 59.
     */
    private synchronized void recordBeat() {
        long now = System.currentTimeMillis();
        long interval = now - lastBeatTime;
        lastBeatTime = now;
        int sec = (int) (interval / 1000);
        LogUtils.d("Heart Beat--->:" + sec);
        advanceMode();
        if (listener != null) {
            listener.onHeartBeat(sec);
        }
    }

    private void advanceMode() {
        mode++;
    }

    public void start() {
        if (heartHandler != null) {
            heartHandler.removeMessages(0);
        }

        if (heartThread == null) {
            heartThread = new HandlerThread("HeartBeat");
            heartThread.start();
        }

        heartHandler = new Handler(heartThread.getLooper(), this);
        lastBeatTime = System.currentTimeMillis();
        heartHandler.sendMessageDelayed(createBeatMessage(), getIntervalMillis());
        running = true;
        paused = false;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(StatsReporter.HeartBeatListener listener) {
        this.listener = listener;
    }

    public void pause() {
        heartHandler.removeMessages(0);
        // Reports the gap up to the pause before onPause, so the listener sees the partial
        // interval first.
        recordBeat();
        if (listener != null) {
            listener.onPause();
        }
        paused = true;
    }

    void resume() {
        // Restarting the gap measurement here keeps the paused time out of the next reported
        // interval.
        heartHandler.sendMessageDelayed(createBeatMessage(), getIntervalMillis());
        lastBeatTime = System.currentTimeMillis();
        paused = false;
    }

    public void stop() {
        heartHandler.removeMessages(0);
        if (!paused) { // a pause has reported the time up to it
            recordBeat();
        }
        mode = 0;
        // Clearing the thread makes the next start create a fresh HandlerThread, because a quit
        // looper cannot run again.
        heartThread.getLooper().quit();
        heartThread.quit();
        heartThread = null;
        running = false;
        paused = false;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            recordBeat();
            Message beat = createBeatMessage();
            heartHandler.sendMessageDelayed(beat, getIntervalMillis());
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    public HeartBeatTimer() {
    }
}
