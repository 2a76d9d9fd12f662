package com.valritix.tv.player;

import android.content.Context;

/**
 * The controller the video screen makes for its player; it has no fast-forward buttons of its own
 * (the screen seeks with the remote's keys).
 */
public class MediaController extends PlayerControllerView {

    public MediaController(Context context, boolean useFastForward) {
        super(context);
    }
}
