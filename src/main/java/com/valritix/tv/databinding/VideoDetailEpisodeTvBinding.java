/*
 * Binds one episode button in a video detail list. Its text is the episode's porder string, a
 * progress bar shows the watch history, and a background is chosen from both episode and history.
 * Three variables each own a dirty bit (selected 0x1, history 0x2, episode 0x4), and 0x8 means
 * invalidate all. executeBindings tests combinations of these bits, so each view is touched only
 * when one of its inputs changed. Setters may run in any order; each ORs in its bit and schedules
 * a rebind.
 */
package com.valritix.tv.databinding;

import android.view.View;

public class VideoDetailEpisodeTvBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.widget.ProgressBar progressBar;
    private final android.widget.FrameLayout rootLayout;
    public final com.valritix.tv.widget.PercentTextView episodeView;

    // 0x1: selected, 0x2: history, 0x4: episode changed, 0x8: everything invalidated
    private long mDirtyFlags = -1L;

    private boolean selected;
    private com.valritix.tv.data.model.HistoryMd history;
    private com.valritix.tv.data.model.EpisodeMd episode;


    public VideoDetailEpisodeTvBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.episodeView = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.episodeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static VideoDetailEpisodeTvBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/item_video_detail_episode_tv_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new VideoDetailEpisodeTvBinding (bindingComponent, view);
    }

    public void setEpisode(com.valritix.tv.data.model.EpisodeMd episode) {
        this.episode = episode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setHistory(com.valritix.tv.data.model.HistoryMd history) {
        this.history = history;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 16 :
                setEpisode((com.valritix.tv.data.model.EpisodeMd) variable);
                break;
            case 21 :
                setHistory((com.valritix.tv.data.model.HistoryMd) variable);
                break;
            case 28 :
                // Unboxes a Boolean, so a null variable throws NullPointerException and a
                // non-Boolean throws ClassCastException.
                setSelected(((java.lang.Boolean) variable).booleanValue());
                break;
            default: variableSet = false;
        }
        return variableSet;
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
        int progressBarVisibility = 0;
        // All three variables are copied to locals, so a single pass sees one consistent set.
        boolean selected = this.selected;
        com.valritix.tv.data.model.HistoryMd history = this.history;
        com.valritix.tv.data.model.EpisodeMd episode = this.episode;
        java.lang.String episodePorder = null;

        // 0x9 means selected or invalidate; the progress bar is shown when selected and set to
        // GONE, taking no layout space, otherwise.
        if ((dirtyFlags & 0x9L) != 0) {

                    if ((dirtyFlags & 0x9L) != 0) {
                        if(selected) {
                                dirtyFlags |= 0x20L;
                        }                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                // read selected ? View.VISIBLE : View.GONE
                progressBarVisibility = ((selected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xe covers history, episode or invalidate, but porder is read only under 0xc; after
        // setHistory alone (0x2) episodePorder stays null and is not written, because the setText
        // guard below also needs 0xc.
        if ((dirtyFlags & 0xeL) != 0) {

                if ((dirtyFlags & 0xcL) != 0) {
                        if (episode != null) {
                            // read episode.porder
                            episodePorder = episode.getPorder();
                        }
                }
        }
        // Progress depends only on history; for example, setHistory on a bound row runs only this
        // call and the background update.
        if ((dirtyFlags & 0xaL) != 0) {

            com.valritix.tv.util.ViewBindings.setHistoryProgress(this.progressBar, history);
        }
        // Visibility is applied after the progress value, and only when selection changed or
        // everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.episodeView, episodePorder);
        }
        // The background depends on both models, so a change to either, or an invalidate, reruns
        // it with the current pair, nulls included.
        if ((dirtyFlags & 0xeL) != 0) {

            com.valritix.tv.util.ViewBindings.setEpisodeBackground(this.episodeView, episode, history);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone matches every mask above (0x9, 0xa, 0xc, 0xe), so one pass after
            // invalidateAll refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
