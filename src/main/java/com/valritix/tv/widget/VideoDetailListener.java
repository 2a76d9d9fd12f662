package com.valritix.tv.widget;

import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.SourceInfoMd;

public interface VideoDetailListener {
    void onRequestPlay();

    void onEpisodeSelected(EpisodeMd episode);

    void onItemClicked(Object obj);

    void onSourceSelected(SourceInfoMd source);

    void onItemSelected(Object obj);

    void onItemUpdated(Object obj);
}
