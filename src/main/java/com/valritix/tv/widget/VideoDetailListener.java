/*
 * Callbacks a video detail screen reports to: a favorite tap and the chosen episode, source,
 * stream, channel or ratio.
 */
package com.valritix.tv.widget;

import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.SourceInfoMd;

public interface VideoDetailListener {
    void onFavoriteClick();

    void onEpisodeSelected(EpisodeMd episode);

    void onStreamSelected(Object stream);

    void onSourceSelected(SourceInfoMd source);

    void onChannelSelected(Object channel);

    void onRatioSelected(Object ratio);
}
