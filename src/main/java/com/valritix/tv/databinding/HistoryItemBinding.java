/*
 * Keeps a watch-history item view in step with a history record, a selected flag and an edit-mode
 * flag. Each setter stores its value, sets one dirty bit, notifies listeners and requests a
 * rebind. executeBindings takes and clears the bits and touches only the views whose inputs
 * changed. The record drives the cover, progress bar, title and subtitle through ViewBindings
 * helpers, and edit mode shows or hides the delete mask and button. The mark text is visible only
 * when edit mode and selection are both true. Bit positions here differ from FavoriteItemBinding.
 */
package com.valritix.tv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valritix.tv.R;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.util.ViewBindings;
import com.valritix.tv.widget.CoverView;
import com.valritix.tv.widget.PercentImageView;
import com.valritix.tv.widget.PercentLinearLayout;
import com.valritix.tv.widget.PercentTextView;

public class HistoryItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * album_view is located by id and placed in slot 8, while slots 0 to 7 hold the root and the
     * bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final FrameLayout albumView;
    public final CoverView cover;
    public final PercentTextView markText;
    public final PercentTextView title;
    public final PercentTextView subtitle;

    private Boolean selected;
    private Boolean editMode;
    private HistoryMd history;

    private final PercentLinearLayout container;
    private final ProgressBar progress;
    private final ImageView deleteMask;
    private final PercentImageView deleteButton;

    // bit 0: selected, bit 1: editMode, bit 2: history, bit 3: invalidate all
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.album_view, 8);
    }

    public HistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: container 0, cover 1, progress 2, subtitle 3, delete mask 4, delete button
        // 5, mark text 6, title 7 and album_view 8.
        Object[] varBindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.albumView = (FrameLayout) varBindings[8];
        this.cover = (CoverView) varBindings[1];
        this.cover.setTag(null);
        this.markText = (PercentTextView) varBindings[6];
        this.markText.setTag(null);
        this.container = (PercentLinearLayout) varBindings[0];
        this.container.setTag(null);
        this.progress = (ProgressBar) varBindings[2];
        this.progress.setTag(null);
        this.deleteMask = (ImageView) varBindings[4];
        this.deleteMask.setTag(null);
        this.deleteButton = (PercentImageView) varBindings[5];
        this.deleteButton.setTag(null);
        this.title = (PercentTextView) varBindings[7];
        this.title.setTag(null);
        this.subtitle = (PercentTextView) varBindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 21, 19 and 14 route to setHistory, setSelected and setEditMode, and other ids return
        // false. The casts throw ClassCastException on a value of the wrong type.
        boolean result = true;
        switch (variableId) {
            case 21: {
                setHistory((HistoryMd) variable);
                break;
            }
            case 19: {
                setSelected((Boolean) variable);
                break;
            }
            case 14: {
                setEditMode((Boolean) variable);
                break;
            }
            default: {
                result = false;
            }
        }
        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bit 2 is in masks 10 and 11, so the delete views and the mark text are refreshed while the
     * history-driven views are left alone.
     */
    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String historyCoverUrl = null;
        String historyName = null;
        // The snapshot is taken and cleared under the lock and the views are updated outside it,
        // so a concurrent setter sets new bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean selected = this.selected;
        boolean editModeBoolean = false;
        Boolean editMode = this.editMode;
        HistoryMd history = this.history;
        int deleteMaskVisibility = 0;
        Drawable deleteIcon = null;
        int markVisibility = 0;
        // Mask 11 is selected, edit mode and invalidate-all, and a null editMode unboxes to false.
        if ((dirtyFlags & 11L) != 0) {
            editModeBoolean = android.databinding.ViewDataBinding.safeUnbox(editMode);
            if ((dirtyFlags & 10L) != 0) {
                if (editModeBoolean) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 256L;
                }
            }
            if ((dirtyFlags & 11L) != 0) {
                if (editModeBoolean) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            // Mask 10, edit mode or a full invalidate, decides the delete views: TRUE gives
            // VISIBLE and the delete drawable, while FALSE or null gives GONE and a null drawable.
            if ((dirtyFlags & 10L) != 0) {
                deleteMaskVisibility = editModeBoolean ? View.VISIBLE : View.GONE;
                deleteIcon = editModeBoolean ? getDrawableFromResource(this.deleteButton, R.drawable.ic_history_delete)
                        : null;
            }
        }

        if ((dirtyFlags & 11L) != 0) {
            // The selected flag is read only in edit mode. For example, editMode FALSE with
            // selected TRUE gives false, and editMode TRUE with selected FALSE gives false, so
            // only TRUE/TRUE makes markVisibility VISIBLE.
            boolean selectedBoolean = false;
            if (editModeBoolean) {
                selectedBoolean = android.databinding.ViewDataBinding.safeUnbox(selected);
            }
            selectedBoolean = android.databinding.ViewDataBinding.safeUnbox(selectedBoolean);
            if ((dirtyFlags & 11L) != 0) {
                if (selectedBoolean) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            markVisibility = selectedBoolean ? View.VISIBLE : View.INVISIBLE;
        }

        // Mask 12 is history plus invalidate-all. A null record leaves the cover URL and title
        // null, and the record itself, even null, is still passed to setHistoryProgress and
        // setHistoryInfo.
        if ((dirtyFlags & 12L) != 0) {
            if (history != null) {
                historyCoverUrl = history.getPoster();
                historyName = history.getName();
            }
        }
        if ((dirtyFlags & 12L) != 0) {
            this.cover.setImageSrc(historyCoverUrl);
            ViewBindings.setHistoryProgress(this.progress, history);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, historyName);
            ViewBindings.setHistoryInfo(this.subtitle, history);
        }

        if ((dirtyFlags & 11L) != 0) {
            // INVISIBLE rather than GONE keeps the mark text's layout space when it is hidden.
            this.markText.setVisibility(markVisibility);
        }

        if ((dirtyFlags & 10L) != 0) {
            this.deleteMask.setVisibility(deleteMaskVisibility);
            this.deleteButton.setVisibility(deleteMaskVisibility);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteButton, deleteIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public static HistoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryItemBinding(bindingComponent, view);
    }

    public void setHistory(HistoryMd history) {
        this.history = history;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Overwrites pending bits with bit 8, which every mask includes, so the next pass refreshes
     * all views.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
