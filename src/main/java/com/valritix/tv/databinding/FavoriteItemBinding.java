/*
 * Keeps a favorite-list item view in step with three values: the favorite record, a selected flag
 * and an edit-mode flag. Each setter stores its value, sets its own dirty bit, notifies listeners
 * and requests a rebind. executeBindings later takes and clears the bits and updates only the
 * views whose inputs changed. The record drives the cover, title and tags, edit mode drives the
 * delete mask and button, and the badge shows only when edit mode and selection are both true.
 * Setters may be called in any order because each pass reads the current fields.
 */
package com.valritix.tv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valritix.tv.R;
import com.valritix.tv.data.model.FavoriteMd;
import com.valritix.tv.util.ViewBindings;
import com.valritix.tv.widget.CoverView;
import com.valritix.tv.widget.PercentImageView;
import com.valritix.tv.widget.PercentLinearLayout;
import com.valritix.tv.widget.PercentTextView;

public class FavoriteItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * album_view is located by its id and placed in slot 7, while the root and the bound views
     * fill slots 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout albumView;
    public final CoverView cover;
    public final TextView badge;
    public final TextView title;
    public final PercentTextView tags;
    private Boolean selected;
    private Boolean editMode;
    private FavoriteMd favorite;
    // bit 0: favorite, bit 1: selected, bit 2: editMode, bit 3: invalidate all
    private long mDirtyFlags = -1;
    private final PercentLinearLayout container;
    private final ImageView deleteMask;
    private final PercentImageView deleteButton;

    static {
        sViewsWithIds.put(R.id.album_view, 7);
    }

    public FavoriteItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: container 0, cover 1, tags 2, delete mask 3, delete button 4, badge 5,
        // title 6 and album_view 7, and each bound view's tag is cleared once it is mapped.
        Object[] varBindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.albumView = (FrameLayout) varBindings[7];
        this.cover = (CoverView) varBindings[1];
        this.cover.setTag(null);
        this.badge = (TextView) varBindings[5];
        this.badge.setTag(null);
        this.container = (PercentLinearLayout) varBindings[0];
        this.container.setTag(null);
        this.deleteMask = (ImageView) varBindings[3];
        this.deleteMask.setTag(null);
        this.deleteButton = (PercentImageView) varBindings[4];
        this.deleteButton.setTag(null);
        this.title = (TextView) varBindings[6];
        this.title.setTag(null);
        this.tags = (PercentTextView) varBindings[2];
        this.tags.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 17 goes to setFavorite, 19 to setSelected and 14 to setEditMode, and any other id
        // returns false. A value of the wrong type throws ClassCastException on the cast.
        boolean result = true;
        switch (variableId) {
            case 17: {
                setFavorite((FavoriteMd) variable);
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
     * Sets bit 4 only, so the next pass refreshes the badge and the delete views but skips cover,
     * title and tags, whose mask 9 excludes bit 4.
     */
    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String favoriteName = null;
        String favoriteCoverUrl = null;
        // The flags are copied and cleared under the lock and the view work runs outside it, so a
        // setter called mid-pass sets fresh bits and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FavoriteMd favorite = this.favorite;
        Boolean selected = this.selected;
        int badgeVisibility = 0;
        Boolean editMode = this.editMode;
        boolean editModeBoolean = false;
        int deleteMaskVisibility = 0;
        Drawable deleteIcon = null;
        // Mask 9 is the favorite bit plus the invalidate-all bit 8. A null favorite leaves name
        // and cover URL null, which clears the title and hands null to the cover.
        if ((dirtyFlags & 9L) != 0) {
            if (favorite != null) {
                favoriteName = favorite.getName();
                favoriteCoverUrl = favorite.getPoster();
            }
        }
        if ((dirtyFlags & 14L) != 0) {
            // Mask 14 covers selected, edit mode and invalidate-all, and safeUnbox makes a null
            // editMode act as false.
            editModeBoolean = android.databinding.ViewDataBinding.safeUnbox(editMode);
            if ((dirtyFlags & 12L) != 0) {
                if (editModeBoolean) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 1024L;
                }
            }
            if ((dirtyFlags & 14L) != 0) {
                if (editModeBoolean) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            // Only edit mode or a full invalidate changes the delete views: TRUE gives VISIBLE
            // plus the delete drawable, and FALSE or null gives GONE and no drawable.
            if ((dirtyFlags & 12L) != 0) {
                deleteMaskVisibility = editModeBoolean ? View.VISIBLE : View.GONE;
                deleteIcon = editModeBoolean ? getDrawableFromResource(this.deleteButton, R.drawable.ic_history_delete)
                        : null;
            }
        }
        if ((dirtyFlags & 14L) != 0) {
            // Selection counts only in edit mode. editMode FALSE with selected TRUE yields false,
            // and editMode TRUE with selected null yields false too, so in both cases the badge is
            // INVISIBLE and keeps its layout space.
            boolean selectedBoolean = false;
            if (editModeBoolean) {
                selectedBoolean = android.databinding.ViewDataBinding.safeUnbox(selected);
            }
            selectedBoolean = android.databinding.ViewDataBinding.safeUnbox(selectedBoolean);
            if ((dirtyFlags & 14L) != 0) {
                if (selectedBoolean) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            badgeVisibility = selectedBoolean ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 9L) != 0) {
            this.cover.setImageSrc(favoriteCoverUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, favoriteName);
            ViewBindings.setFavoriteInfo(this.tags, favorite);
        }
        if ((dirtyFlags & 14L) != 0) {
            this.badge.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 12L) != 0) {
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

    public static FavoriteItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_favorite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavoriteItemBinding(bindingComponent, view);
    }

    public void setFavorite(FavoriteMd favorite) {
        this.favorite = favorite;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Replaces all pending bits with bit 8, which is in every mask, so the next pass rebinds every
     * view from the current fields.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
