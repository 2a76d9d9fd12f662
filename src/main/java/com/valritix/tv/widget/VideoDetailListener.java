package com.valritix.tv.widget;

import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.SourceInfoMd;

public interface VideoDetailListener {
    void onFavoriteClick();

    void onEpisodeSelected(EpisodeMd episode);

    void onStreamSelected(Object obj);

    void onSourceSelected(SourceInfoMd source);

    void onChannelSelected(Object obj);

    void onRatioSelected(Object obj);
}
