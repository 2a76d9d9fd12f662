/*
 * Drives the video screen. The root frame holds the video view, several overlay frames and two
 * included layouts, one for status and one for the toolbar. Four variables (videoInfo, title,
 * history, episode) each own one dirty bit, and bit 0x10 marks a full invalidate. executeBindings
 * forwards each changed variable only to the included bindings that use it. It then runs both
 * children's binding passes at once, so the whole screen updates in one step. hasPendingBindings
 * and invalidateAll also cover the children, so callers can treat the three bindings as one.
 */
package com.valritix.tv.databinding;

import android.support.percent.PercentFrameLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.valritix.tv.R;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.player.TvVideoView;

public class VideoActivityBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots. Slot 0, the root, contains the status layout in slot 1 and the
        // toolbar layout in slot 2, which mapBindings fills with their own binding objects.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0, new String[] {"activity_video_status", "activity_video_toolbar"},
            new int[] {1, 2},
            new int[] {R.layout.activity_video_status, R.layout.activity_video_toolbar});
        // Slots 3 to 8 are found by id: the video view, dim view, episode frame, menu frame, live
        // channel frame and snack bar frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.dim_view, 4);
        sViewsWithIds.put(R.id.video_episode_view, 5);
        sViewsWithIds.put(R.id.video_menu_view, 6);
        sViewsWithIds.put(R.id.live_channel_view, 7);
        sViewsWithIds.put(R.id.live_snack_bar, 8);
    }
    // views
    public final View dimView;
    public final FrameLayout episodeLayout;
    public final FrameLayout liveChannelView;
    public final FrameLayout menuLayout;
    public final FrameLayout snackBar;
    private final PercentFrameLayout mboundView0;
    public final TvVideoView videoView;
    // includes
    private final ActivityVideoStatusBinding included_layout_videoStatus;
    private final VideoToolbarBinding included_layout_videoToolBar;
    // variables
    private DetailVideoInfoMd mVideoInfo;
    private String mTitle;
    private HistoryMd mHistory;
    private EpisodeMd mEpisode;

    public VideoActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.dimView = (View) bindings[4];
        this.liveChannelView = (FrameLayout) bindings[7];
        this.snackBar = (FrameLayout) bindings[8];
        this.included_layout_videoStatus = (ActivityVideoStatusBinding) bindings[1];
        // Registering the included binding as contained ties it to this binding as its parent.
        this.setContainedBinding(this.included_layout_videoStatus);
        this.mboundView0 = (PercentFrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.included_layout_videoToolBar = (VideoToolbarBinding) bindings[2];
        this.setContainedBinding(this.included_layout_videoToolBar);
        this.episodeLayout = (FrameLayout) bindings[5];
        this.menuLayout = (FrameLayout) bindings[6];
        this.videoView = (TvVideoView) bindings[3];
        this.setRootTag(root);
        // This must run after both included bindings are assigned, because invalidateAll calls
        // them.
        invalidateAll();
    }

    // Binds an already inflated view; the root must carry the layout's tag.
    public static VideoActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoActivityBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked as well, so a change set directly on an included binding still
        // counts as pending here.
        if (included_layout_videoStatus.hasPendingBindings()) {
            return true;
        }
        if (included_layout_videoToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    // Marks everything dirty, including the included layouts, and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 is part of every mask in executeBindings, so a full invalidate pushes all
            // four variables to the children.
            mDirtyFlags = 0x10L;
        }
        // The children are invalidated as well, so their own views are rebound even if none of
        // this binding's variables changed.
        included_layout_videoStatus.invalidateAll();
        included_layout_videoToolBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The four ids map to videoInfo (12), title (7), history (21) and episode (16). A value of
        // the wrong type fails its cast, and any other id returns false.
        switch(variableId) {
        case 12 :
            setVideoInfo((DetailVideoInfoMd) variable);
            return true;
        case 7 :
            setTitle((String) variable);
            return true;
        case 21 :
            setHistory((HistoryMd) variable);
            return true;
        case 16 :
            setEpisode((EpisodeMd) variable);
            return true;
        }
        return false;
    }

    public void setVideoInfo(DetailVideoInfoMd VideoInfo) {
        this.mVideoInfo = VideoInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2. Only the toolbar receives the title.
     */
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4. Only the status layout receives the history.
     */
    public void setHistory(HistoryMd History) {
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setEpisode(EpisodeMd Episode) {
        this.mEpisode = Episode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailVideoInfoMd videoInfo = mVideoInfo;
        String title = mTitle;
        HistoryMd history = mHistory;
        EpisodeMd episode = mEpisode;
        // Example: after setTitle("A") alone the flags are 0x2. Then 0x2 & 0x11, 0x2 & 0x18 and
        // 0x2 & 0x14 are all zero, and only 0x2 & 0x12 is nonzero, so only the toolbar's title is
        // set.
        if ((dirtyFlags & 0x11L) != 0) {
            // read videoInfo
            included_layout_videoStatus.setVideo(videoInfo);
            // read videoInfo
            included_layout_videoToolBar.setVideoInfo(videoInfo);
        }
        // The episode goes to both children, whenever bit 0x8 or the full-invalidate bit is set.
        if ((dirtyFlags & 0x18L) != 0) {
            // read episode
            included_layout_videoStatus.setEpisode(episode);
            // read episode
            included_layout_videoToolBar.setEpisode(episode);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read history
            included_layout_videoStatus.setHistory(history);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read title
            included_layout_videoToolBar.setTitle(title);
        }
        // The children's passes run here, right away, so their views reflect the values just set
        // before this method returns.
        executeBindingsOn(this.included_layout_videoStatus);
        executeBindingsOn(this.included_layout_videoToolBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoInfo
        flag 1 (0x2L): title
        flag 2 (0x4L): history
        flag 3 (0x8L): episode
        flag 4 (0x10L): null
    flag mapping end*/
}
