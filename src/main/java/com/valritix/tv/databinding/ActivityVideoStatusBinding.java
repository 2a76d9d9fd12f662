/*
 * Binds the video status layout to three variables (video, history and episode) and writes derived
 * text and visibility into its views. Each setter stores its variable, sets one bit in dirtyFlags
 * and requests a rebind. executeBindings later takes a snapshot of the flags, clears them, and
 * uses bit masks to recompute only the values whose inputs changed. When history is non-null, its
 * name, source and current episode fill the texts. Otherwise the texts fall back to the video name
 * and to the episode's order and URL. Views are read from the slot array that mapBindings builds
 * in the constructor.
 */
package com.valritix.tv.databinding;

import android.support.percent.PercentFrameLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valritix.tv.R;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.widget.PercentImageView;
import com.valritix.tv.widget.PercentTextView;
import com.valritix.tv.widget.VideoStatusView;

public class ActivityVideoStatusBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Maps view IDs to slots 7–17 of the bindings array. Slots 0–6 hold the views that receive
        // bound values and are found by their layout tags instead.
        viewsWithIds.put(R.id.ctr_bg, 7);
        viewsWithIds.put(R.id.play_status_view, 8);
        viewsWithIds.put(R.id.play_info_view, 9);
        viewsWithIds.put(R.id.init_logo, 10);
        viewsWithIds.put(R.id.speed_text, 11);
        viewsWithIds.put(R.id.play_buffer_view, 12);
        viewsWithIds.put(R.id.buffer_logo, 13);
        viewsWithIds.put(R.id.play_history_continue, 14);
        viewsWithIds.put(R.id.play_time_tips, 15);
        viewsWithIds.put(R.id.play_time_tips_text, 16);
        viewsWithIds.put(R.id.play_error_return_tips, 17);
    }
    public final PercentImageView bufferLogo;
    public final PercentFrameLayout ctrBg;
    public final PercentImageView initLogo;
    public final LinearLayout playBufferView;
    public final PercentTextView playErrorReturnTips;
    public final LinearLayout playHistoryContinue;
    public final LinearLayout playInfoView;
    public final PercentImageView playStatusView;
    public final LinearLayout playTimeTips;
    public final PercentTextView playTimeTipsText;
    public final TextView speedText;
    public final VideoStatusView videoStatus;
    private DetailVideoInfoMd video;
    private HistoryMd history;
    private EpisodeMd episode;
    public final PercentTextView sourceText;
    private final PercentTextView titleText;
    public final PercentTextView episodeTipText;
    public final PercentTextView statusText;
    private final PercentTextView subtitleText;
    public final PercentTextView videoNameText;

    /**
     * Starting at -1 sets every bit, but the constructor's invalidateAll call replaces this with
     * 0x8 before any binding runs.
     */
    private long dirtyFlags = -1;
    public ActivityVideoStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 18 slots, 0 through 17, which matches the highest index used below and in
        // viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewsWithIds);
        this.bufferLogo = ((PercentImageView) bindings[13]);
        this.ctrBg = ((PercentFrameLayout) bindings[7]);
        this.initLogo = ((PercentImageView) bindings[10]);
        this.titleText = ((PercentTextView) bindings[4]);
        // Clears the tag the layout used to mark this view for binding. This is done only for the
        // slots 0–6 views that get values.
        this.titleText.setTag(null);
        this.subtitleText = ((PercentTextView) bindings[5]);
        this.subtitleText.setTag(null);
        this.playBufferView = ((LinearLayout) bindings[12]);
        this.playErrorReturnTips = ((PercentTextView) bindings[17]);
        this.playHistoryContinue = ((LinearLayout) bindings[14]);
        this.playInfoView = ((LinearLayout) bindings[9]);
        this.statusText = ((PercentTextView) bindings[6]);
        this.statusText.setTag(null);
        this.playStatusView = ((PercentImageView) bindings[8]);
        this.playTimeTips = ((LinearLayout) bindings[15]);
        this.playTimeTipsText = ((PercentTextView) bindings[16]);
        this.sourceText = ((PercentTextView) bindings[3]);
        this.sourceText.setTag(null);
        this.speedText = ((TextView) bindings[11]);
        this.episodeTipText = ((PercentTextView) bindings[2]);
        this.episodeTipText.setTag(null);
        this.videoNameText = ((PercentTextView) bindings[1]);
        this.videoNameText.setTag(null);
        this.videoStatus = ((VideoStatusView) bindings[0]);
        this.videoStatus.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public static ActivityVideoStatusBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals check, so binding a view from any other layout
        // throws here instead of miscasting slots later.
        if (!"layout/activity_video_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new ActivityVideoStatusBinding(bindingComponent, view);
    }
    public void setVideo(DetailVideoInfoMd video) {
        this.video = video;
        synchronized(this) {

            // Bit 0x1 stands for video, 0x2 for history, 0x4 for episode and 0x8 for a full
            // invalidate. The ids passed to notifyPropertyChanged match the setVariable cases.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setEpisode(EpisodeMd episode) {
        this.episode = episode;
        synchronized(this) {

            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setHistory(HistoryMd history) {
        this.history = history;
        synchronized(this) {

            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false without touching state. A known id with the wrong object type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        switch(variableId) {
            case 12:
                setVideo((DetailVideoInfoMd) variable);
                break;
            case 16:
                setEpisode((EpisodeMd) variable);
                break;
            case 21:
                setHistory((HistoryMd) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind, so updates arrive
        // only through the setters.
        return false;
        }
    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter that runs during this pass marks
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailVideoInfoMd video = this.video;
        HistoryMd history = this.history;
        EpisodeMd episode = this.episode;
        int videoVt = 0;
        java.lang.String episodeUrl = null;
        int statusViewVisibility = 0;
        java.lang.String historyName = null;
        java.lang.String videoName = null;
        java.lang.String sourceTextAndroidStringVideoPlaySourceTextHistorySource = null;
        java.lang.String episodeTipTextAndroidStringVideoPlayNowEpisodeTextHistoryNowEpisodes = null;
        java.lang.String episodeTipTextAndroidStringVideoPlayNowEpisodeTextEpisodePorder = null;
        boolean episodeUrlIsNotEmpty = false;
        // Mask 0x9 means video changed (0x1) or a full invalidate (0x8).
        if ((dirtyFlags & 0x9L) != 0) {


                // A null video leaves videoVt at 0, which counts as not 1, so the episode tip is
                // hidden. Only vt 1 gives VISIBLE.
                if (video != null) {
                    // read video.vt
                    videoVt = video.getVt();
                }


                // read video.vt != 1
                boolean videoVt1 = (videoVt) != (1);

                if ((dirtyFlags & 0x9L) != 0) {
                    if (videoVt1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read video.vt != 1 ? View.GONE : View.VISIBLE
                statusViewVisibility = ((videoVt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        boolean historyIsNotNull = false;
        // Mask 0xf covers all four input bits; historyIsNotNull decides which branch bits are set
        // below.
        if ((dirtyFlags & 0xfL) != 0) {



                // read history != null
                historyIsNotNull = (history) != (null);
            // Mask 0xe (history, episode or invalidate) covers the inputs of the episode tip and
            // source text. 0x200 and 0x80 select the history values, while 0x100 and 0x40 select
            // the episode values.
            if ((dirtyFlags & 0xeL) != 0) {
                if (historyIsNotNull) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40L;
                }
            }
            // Mask 0xb (video, history or invalidate) covers the name text. 0x800 selects
            // history's name and 0x400 selects the video's name.
            if ((dirtyFlags & 0xbL) != 0) {
                if (historyIsNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Set only when history is non-null, so the null check below matters only for the getter
        // path.
        if ((dirtyFlags & 0x200L) != 0) {

                java.lang.String historyNowEpisodes = null;
                if (history != null) {
                    // read history.nowEpisodes
                    historyNowEpisodes = history.getNowEpisodes();
                }
                episodeTipTextAndroidStringVideoPlayNowEpisodeTextHistoryNowEpisodes = episodeTipText.getResources().getString(R.string.video_play_now_episode_text, historyNowEpisodes);
        }
        // Reached only with history null, so the name text falls back to the video's name.
        if ((dirtyFlags & 0x400L) != 0) {

            if (video != null) {
                // read video.name
                videoName = video.getName();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

            java.lang.String historySource = null;
            if (history != null) {
                // read history.source
                historySource = history.getSource();
            }
            sourceTextAndroidStringVideoPlaySourceTextHistorySource = sourceText.getResources().getString(R.string.video_play_source_text, historySource);
        }
        // 0x140 is the union of the two history-null branches, 0x100 for the episode order and
        // 0x40 for the episode URL.
        if ((dirtyFlags & 0x140L) != 0) {
            if ((dirtyFlags & 0x100L) != 0) {

                java.lang.String episodePorder = null;
                if (episode != null) {
                    // read episode.porder
                    episodePorder = episode.getPorder();
                }
                episodeTipTextAndroidStringVideoPlayNowEpisodeTextEpisodePorder = episodeTipText.getResources().getString(R.string.video_play_now_episode_text, episodePorder);
            }
            if ((dirtyFlags & 0x40L) != 0) {

                if (episode != null) {
                    // read episode.url
                    episodeUrl = episode.getUrl();
                }

                // read !TextUtils.isEmpty(episode.url)
                episodeUrlIsNotEmpty = !TextUtils.isEmpty(episodeUrl);

                // TextUtils.isEmpty treats both a null URL and an empty URL as empty. For example,
                // a null episode gives a null URL, so 0x10 is set instead of 0x20.
                if ((dirtyFlags & 0x40L) != 0) {
                    if (episodeUrlIsNotEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {

            if (history != null) {
                // read history.name
                historyName = history.getName();
            }
        }
        java.lang.String episodeTipTextHistoryIsNotNull = null;
        if ((dirtyFlags & 0xeL) != 0) {

            // Both candidate strings were built only on their own branch, so the one not chosen is
            // still null.
            episodeTipTextHistoryIsNotNull = historyIsNotNull ? episodeTipTextAndroidStringVideoPlayNowEpisodeTextHistoryNowEpisodes
                    : episodeTipTextAndroidStringVideoPlayNowEpisodeTextEpisodePorder;
        }
        java.lang.String videoNameTextHistoryIsNotNull = null;
        if ((dirtyFlags & 0xbL) != 0) {

            videoNameTextHistoryIsNotNull = historyIsNotNull ? historyName : videoName;
        }
        java.lang.String sourceTextAndroidStringVideoPlaySourceText = null;
        // 0x20 is set only when history is null and the episode URL is non-empty; the URL is then
        // formatted into the source text.
        if ((dirtyFlags & 0x20L) != 0) {

            sourceTextAndroidStringVideoPlaySourceText = sourceText.getResources().getString(R.string.video_play_source_text, episodeUrl);
        }
        // With history null and an empty URL, the fixed string without a URL replaces any value.
        // When 0x40 is unset, because history is non-null or nothing relevant changed, the value
        // is reset to null before the next step.
        if ((dirtyFlags & 0x40L) != 0) {
            if (!episodeUrlIsNotEmpty) {
                    // no url for the episode
                    sourceTextAndroidStringVideoPlaySourceText = sourceText.getResources().getString(R.string.video_play_source_nets_text);
            }
        }
        else {
            sourceTextAndroidStringVideoPlaySourceText = null;
        }
        // A non-null history overrides with its formatted source. For example, a change to video
        // alone leaves 0xe unset, so the value becomes null, but the setText guarded by 0xe below
        // is then skipped as well.
        if ((dirtyFlags & 0xeL) != 0) {
            if (historyIsNotNull) {
                    sourceTextAndroidStringVideoPlaySourceText = sourceTextAndroidStringVideoPlaySourceTextHistorySource;
            }
        }
        else {
            sourceTextAndroidStringVideoPlaySourceText = null;
        }
        // Mask 0xa means history changed or a full invalidate. The ViewBindings helpers receive
        // history even when it is null.
        if ((dirtyFlags & 0xaL) != 0) {

            com.valritix.tv.util.ViewBindings.setLastTimeText(this.titleText, history);
            com.valritix.tv.util.ViewBindings.setBeginTips(this.subtitleText, history);
            com.valritix.tv.util.ViewBindings.setReturnTips(this.statusText, history);
        }
        // The source text and the episode tip share the 0xe mask, so they are always written
        // together.
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, sourceTextAndroidStringVideoPlaySourceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTipText, episodeTipTextHistoryIsNotNull);
        }
        // Visibility depends only on video.vt, so it uses the video mask 0x9.
        if ((dirtyFlags & 0x9L) != 0) {

            this.episodeTipText.setVisibility(statusViewVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.videoNameText, videoNameTextHistoryIsNotNull);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x8 set by invalidateAll, reports pending work.
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is included in every mask executeBindings tests (0x9, 0xf, 0xe, 0xb, 0xa), so a
            // full invalidate recomputes and rewrites every bound view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
}
}
