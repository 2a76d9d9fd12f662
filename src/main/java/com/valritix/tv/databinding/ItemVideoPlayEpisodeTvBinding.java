/*
 * Binds a cell made of a container and one label that shows an episode's porder, colored from that
 * episode and a separately set selected episode. setEpisode marks bit 0x1, setSelectedEpisode
 * marks bit 0x2, and invalidateAll sets 0x4; each of them requests a rebind. executeBindings
 * clears the flags under the lock, sets the text only when the episode or a full refresh is
 * flagged, and recomputes the color on any flag.
 */
package com.valritix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.widget.PercentTextView;

public class ItemVideoPlayEpisodeTvBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    private final FrameLayout container;
    public final PercentTextView porderText;
    private EpisodeMd episode;
    private EpisodeMd selectedEpisode;

    /**
     * Starting at -1 keeps all bits set until the constructor's invalidateAll narrows the value to
     * 0x4.
     */
    private long dirtyFlags = -1;
    public ItemVideoPlayEpisodeTvBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the container and slot 1 the porder label.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.container = ((FrameLayout) bindings[0]);
        this.container.setTag(null);
        this.porderText = ((PercentTextView) bindings[1]);
        this.porderText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    /**
     * Throws RuntimeException when the view's tag is not this layout's marker string.
     */
    public static ItemVideoPlayEpisodeTvBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_video_play_episode_tv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new ItemVideoPlayEpisodeTvBinding(bindingComponent, view);
    }
    public void setEpisode(EpisodeMd episode) {
        this.episode = episode;
        synchronized(this) {

            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Ids 16 and 26 both take an EpisodeMd. Any other id returns false and leaves the state
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 16:
                setEpisode((EpisodeMd) variable);
                break;
            case 26:
                setSelectedEpisode((EpisodeMd) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }

    public void setSelectedEpisode(EpisodeMd selectedEpisode) {
        this.selectedEpisode = selectedEpisode;
        synchronized(this) {

            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a concurrent setter's bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EpisodeMd item = this.episode;
        java.lang.String episodePorder = null;
        EpisodeMd selected = this.selectedEpisode;
        if ((dirtyFlags & 0x7L) != 0) {

                // Example: setSelectedEpisode alone gives flags 0x2. That passes the outer 0x7
                // test but fails 0x5, so porder is not read and only the color is updated.
                if ((dirtyFlags & 0x5L) != 0 && item != null) {
                    // read episode.porder
                    episodePorder = item.getPorder();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null episode passes null here, which clears the label.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.porderText, episodePorder);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs on any of the three bits because the color depends on both the shown
            // episode and the selected one.
            com.valritix.tv.util.ViewBindings.setEpisodeColor(this.porderText, selected, item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * This overwrites the flags instead of ORing them. 0x4 alone still satisfies every mask in
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
}
}
