/*
 * Fills a video toolbar with a title string, a video name from DetailVideoInfoMd, and play-now and
 * source texts derived from an EpisodeMd. Each of the three setters sets its own dirty bit and
 * requests a rebind. executeBindings takes a snapshot of the bits, recomputes only the values
 * whose bit or the full-refresh bit is set, and writes just the affected text views. After the
 * texts are written, ViewBindings.setEpisodeTitle receives the play-now view together with both
 * models.
 */
package com.valritix.tv.databinding;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.util.ViewBindings;
import com.valritix.tv.widget.PercentTextView;
import com.valritix.tv.widget.TimeView;

public class VideoToolbarBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    private static final android.util.SparseIntArray VIEW_ID_MAP =
            new android.util.SparseIntArray();

    static {
        // The clock view is the only one reached by id, in slot 5; the tagged toolbar and texts
        // fill slots 0 to 4.
        VIEW_ID_MAP.put(R.id.time, 5);
    }

    public final TimeView timeView;
    public final Toolbar toolbar;
    public final PercentTextView titleText;
    public final PercentTextView playNowText;
    public final PercentTextView nameText;
    public final PercentTextView sourceText;

    private EpisodeMd episode;
    private DetailVideoInfoMd videoInfo;
    private String title;

    /**
     * Bits: 1 is videoInfo, 2 is title, 4 is episode and 8 is a full refresh. executeBindings adds
     * 0x10 or 0x20 to its local copy for an episode with or without a url.
     */
    private long dirtyFlags = -1;

    public VideoToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP);
        this.timeView = (TimeView) bindings[5];
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        this.titleText = (PercentTextView) bindings[3];
        this.titleText.setTag(null);
        this.playNowText = (PercentTextView) bindings[2];
        this.playNowText.setTag(null);
        this.nameText = (PercentTextView) bindings[1];
        this.nameText.setTag(null);
        this.sourceText = (PercentTextView) bindings[4];
        this.sourceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static VideoToolbarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_video_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoToolbarBinding(bindingComponent, view);
    }

    /**
     * Sets bit 1, reached by setVariable with id 12.
     */
    public void setVideoInfo(DetailVideoInfoMd VideoInfo) {
        this.videoInfo = VideoInfo;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Sets bit 4, not 2: the bit values do not follow the order of the setters, so check each mask
     * against these setters.
     */
    public void setEpisode(EpisodeMd Episode) {
        this.episode = Episode;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Sets bit 2, which is tested only through mask 0xa, the one that updates titleText.
     */
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 12:
                setVideoInfo((DetailVideoInfoMd) variable);
                return true;
            case 16:
                setEpisode((EpisodeMd) variable);
                return true;
            case 7:
                setTitle((String) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailVideoInfoMd videoInfo = this.videoInfo;
        String episodePorder = null;
        String titleText = this.title;
        String episodeUrl = null;
        EpisodeMd episode = this.episode;
        String videoInfoName = null;
        String playNowString;
        boolean episodeUrlEmpty;

        // 0xd means videoInfo, episode or a full refresh. A pass caused only by setTitle skips all
        // model reads and leaves the derived strings null.
        if ((dirtyFlags & 0xdL) != 0) {
            // The name is read only when 0x9 shows new video info or a full refresh.
            if ((dirtyFlags & 0x9L) != 0 && videoInfo != null) {
                // read videoInfo.name
                videoInfoName = videoInfo.getName();
            }
            // Example: setEpisode with an empty url gives flags 4, and both 4 & 0xd and 4 & 0xc
            // are nonzero. isEmpty then returns true, so 0x20 is set, sourceString stays null and
            // the source view gets video_play_source_nets_text. A non-empty url instead sets 0x10,
            // and video_play_source_text is formatted with that url.
            if ((dirtyFlags & 0xcL) != 0) {
                if (episode != null) {
                    // read episode.porder
                    episodePorder = episode.getPorder();
                    // read episode.url
                    episodeUrl = episode.getUrl();
                }

                // read @string/video_play_now_episode_text
                playNowString = this.playNowText.getResources().getString(R.string.video_play_now_episode_text, episodePorder);
                // TextUtils.isEmpty treats a null url the same as an empty one, so a null episode
                // also gets the no-url text.
                episodeUrlEmpty = TextUtils.isEmpty(episodeUrl);
                if ((dirtyFlags & 0xcL) != 0) {
                    // 0x20: episode has no source url, 0x10: it has one
                    if (episodeUrlEmpty) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                episodeUrlEmpty = false;
                playNowString = null;
                episodeUrl = null;
            }
        } else {
            episodeUrlEmpty = false;
            playNowString = null;
            episodeUrl = null;
            videoInfoName = null;
        }
        // Formatted only when 0x10 was set above, which happens only in the episode branch with a
        // non-empty url.
        String sourceString = (dirtyFlags & 0x10L) != 0
                ? this.sourceText.getResources().getString(R.string.video_play_source_text, episodeUrl) : null;
        String sourceTextValue = (dirtyFlags & 0xcL) != 0
                ? episodeUrlEmpty ? this.sourceText.getResources().getString(R.string.video_play_source_nets_text) : sourceString
                : null;
        // 0xa means a new title or a full refresh; the title needs no model.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playNowText, playNowString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, sourceTextValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs after the setText on playNowText whenever videoInfo, episode or a full refresh
            // is pending, so its effect on that view is applied last.
            ViewBindings.setEpisodeTitle(this.playNowText, videoInfo, episode);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, videoInfoName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 makes every mask in executeBindings (0x9, 0xa, 0xc, 0xd) match on the
            // next pass.
            dirtyFlags = 8;
        }
        requestRebind();
    }
}
