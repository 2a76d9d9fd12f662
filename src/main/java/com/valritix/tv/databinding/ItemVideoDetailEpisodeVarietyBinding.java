/*
 * Binds one episode row made of a name label, a progress bar and their container, filling them
 * from an EpisodeMd, a HistoryMd and a selected flag. Each setter stores its value, ORs its own
 * bit into dirtyFlags under the object lock, announces the change and requests a rebind.
 * executeBindings then takes and clears those bits in one locked step and updates only the views
 * whose inputs are flagged. invalidateAll sets a bit that every mask includes, so it refreshes
 * everything.
 */
package com.valritix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.widget.PercentTextView;

public class ItemVideoDetailEpisodeVarietyBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    public final ProgressBar progressBar;
    public final PercentTextView nameText;
    private EpisodeMd episode;
    private boolean selected;
    private HistoryMd history;
    private final FrameLayout container;

    /**
     * Bit 0x1 marks selected, 0x2 history, 0x4 episode and 0x8 a full refresh. Starting at -1
     * keeps every bit set until invalidateAll replaces it.
     */
    private long dirtyFlags = -1;
    public ItemVideoDetailEpisodeVarietyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the container, 1 the name label and 2 the progress bar. Each tag is cleared
        // once its view is collected.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.progressBar = ((ProgressBar) bindings[2]);
        this.progressBar.setTag(null);
        this.container = ((FrameLayout) bindings[0]);
        this.container.setTag(null);
        this.nameText = ((PercentTextView) bindings[1]);
        this.nameText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    /**
     * A view whose tag is not this layout's marker string is rejected with a RuntimeException
     * instead of being bound.
     */
    public static ItemVideoDetailEpisodeVarietyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_video_detail_episode_variety_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new ItemVideoDetailEpisodeVarietyBinding(bindingComponent, view);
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
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {

            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Returns false for ids this row does not use. A value of the wrong type throws
     * ClassCastException, and a null for id 28 throws NullPointerException on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 16:
                setEpisode((EpisodeMd) variable);
                break;
            case 21:
                setHistory((HistoryMd) variable);
                break;
            case 28:
                setSelected((boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * No observable fields are watched, so a field change never starts a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }
    @Override
    protected void executeBindings() {
        int episodeProgressVisibility = 0;
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during binding leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        java.lang.String episodeName = null;
        HistoryMd history = this.history;
        EpisodeMd episode = this.episode;
        // Mask 0x9 means selected or a full refresh.
        if ((dirtyFlags & 0x9L) != 0) {

                if (selected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }

                // the progress bar is only shown for the selected episode
                episodeProgressVisibility = ((selected) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0xc means episode or a full refresh. A null episode leaves the name null, so the
        // label is cleared.
        if ((dirtyFlags & 0xcL) != 0) {

            if (episode != null) {
                episodeName = episode.getName();
            }
        }
        // Example: after setHistory alone the flags are 0x2, so only this call and the background
        // call below run, while the visibility and the name stay as they were.
        if ((dirtyFlags & 0xaL) != 0) {

            com.valritix.tv.util.ViewBindings.setHistoryProgress(this.progressBar, history);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.progressBar.setVisibility(episodeProgressVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, episodeName);
        }
        // Mask 0xe covers episode, history or a full refresh, because the background depends on
        // both models.
        if ((dirtyFlags & 0xeL) != 0) {

            com.valritix.tv.util.ViewBindings.setEpisodeBackground(this.nameText, episode, history);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
}
}
