/*
 * Holds one process-wide media player in a static field, so any code can fetch or replace it
 * without binding; onBind returns null and the service only needs to be started. setPlayer stops
 * and releases the old player before storing the new one.
 */
package com.valritix.tv.player.playback;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 封装好的播放器状态要在这里变化获得
 */
public class PlayerService extends Service {

    private static IMediaPlayer player;

    public static Intent createIntent(Context context) {
        return new Intent(context, PlayerService.class);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void startService(Context context) {
        Intent intent = createIntent(context);
        context.startService(intent);
    }

    public static IMediaPlayer getPlayer() {
        return player;
    }

    public static void setPlayer(IMediaPlayer newPlayer) {
        // Passing the instance already held skips this block, so it is never released while still
        // stored.
        if (player != null && player != newPlayer) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        player = newPlayer;
    }
}
