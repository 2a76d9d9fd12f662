/*
 * Declares the callbacks a player controller implements: ijkplayer events (prepared, info, error,
 * completion), key and back input, selections passed as untyped Object payloads, and lifecycle
 * hooks from start through release and destroy.
 */
package com.valritix.tv.controller;

import android.view.KeyEvent;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerCallback {

	void initialize();

	void onPositionChanged(long pos);

	void onStreamSelected(Object data);

	/**
	 * Receives the IMediaPlayer instance that raised the event, so an implementation can query or
	 * control it directly.
	 */
	void onPrepared(IMediaPlayer mp);

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onInfo(IMediaPlayer mp, int what, int extra);

	void onMenuItemClick(Object data);

	void onCompletion(IMediaPlayer mp);

	boolean onBackPressed();

	boolean onError(IMediaPlayer mp, int what, int extra);

	/**
	 * These hooks mirror the Android lifecycle by name.
	 */
	void onResume();

	void onDataChanged(Object data);

	void onPause();

	void onChannelChanged(Object data);

	void onRatioChanged(Object data);

	boolean togglePanels();

	void onFavoriteToggle();

	void onStart();

	void onSaveState();

	void onRelease();

	void onDestroy();
}
