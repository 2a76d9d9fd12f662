/*
 * Binds a favorite live channel tile plus two Boolean flags, editing and checked, that drive its
 * edit-mode visuals. The channel (bit 0x4) supplies the cover icon and name. editing (bit 0x2)
 * shows or hides iconBack and deleteIcon and sets the delete drawable. checked (bit 0x1) only
 * counts while editing and decides whether the badge is visible. Each setter sets its bit and
 * requests a rebind, and executeBindings updates only the view groups whose mask meets a set bit;
 * invalidateAll's 0x8 bit reaches all three masks.
 */
package com.valritix.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.valritix.tv.R;
import com.valritix.tv.data.model.LiveSecondChannelMd;
import com.valritix.tv.widget.CoverView;
import com.valritix.tv.widget.PercentImageView;
import com.valritix.tv.widget.PercentTextView;

public class ItemLiveFavoriteBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * albumView is the only view found by id, in slot 6. It keeps its tag, and no binding
     * expression here updates it.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.album_view, 6);
    }
    // views
    public final FrameLayout albumView;
    public final CoverView cover;
    public final android.widget.TextView badge;
    private final com.valritix.tv.widget.PercentLinearLayout container;
    private final android.widget.ImageView iconBack;
    private final PercentImageView deleteIcon;
    public final PercentTextView name;
    // variables
    private Boolean mChecked;
    private Boolean mEditing;
    private LiveSecondChannelMd mChannel;

    public ItemLiveFavoriteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 5 hold container, cover, iconBack, deleteIcon, badge and name. Each is found
        // by binding tag, and that tag is then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.albumView = (android.widget.FrameLayout) bindings[6];
        this.cover = (com.valritix.tv.widget.CoverView) bindings[1];
        this.cover.setTag(null);
        this.badge = (android.widget.TextView) bindings[4];
        this.badge.setTag(null);
        this.container = (com.valritix.tv.widget.PercentLinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconBack = (android.widget.ImageView) bindings[2];
        this.iconBack.setTag(null);
        this.deleteIcon = (com.valritix.tv.widget.PercentImageView) bindings[3];
        this.deleteIcon.setTag(null);
        this.name = (com.valritix.tv.widget.PercentTextView) bindings[5];
        this.name.setTag(null);
        setRootTag(root);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start at false, 0 or null and stay that way for any group whose mask is not
        // hit in this pass.
        boolean editingBoolean = false;
        java.lang.Boolean checked = mChecked;
        int iconBackVisibility = 0;
        boolean checkedBoolean = false;
        int badgeVisibility = 0;
        android.graphics.drawable.Drawable deleteIconDrawable = null;
        java.lang.String channelIcon = null;
        java.lang.String channelName = null;
        java.lang.Boolean editing = mEditing;
        com.valritix.tv.data.model.LiveSecondChannelMd channel = mChannel;

        // Mask 0xb (checked, editing or invalidate) covers every value derived from editing.
        // safeUnbox turns a null editing into false, so a tile with no editing value behaves as
        // not editing.
        if ((dirtyFlags & 0xbL) != 0L) {

                // read ViewDataBinding.safeUnbox(editing)
                editingBoolean = android.databinding.ViewDataBinding.safeUnbox(editing);
            if ((dirtyFlags & 0xaL) != 0L) {
                if (editingBoolean) {
                        dirtyFlags |= 0x820L;
                }
                else {
                        dirtyFlags |= 0x410L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                if (editingBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Mask 0xa (editing or invalidate) limits this work to editing changes. For example,
            // editing false gives GONE and a null drawable, while editing true gives VISIBLE and
            // ic_history_delete, loaded through deleteIcon.
            if ((dirtyFlags & 0xaL) != 0L) {

                // read ViewDataBinding.safeUnbox(editing) ? View.VISIBLE : View.GONE
                iconBackVisibility = editingBoolean
                    ? android.view.View.VISIBLE
                    : android.view.View.GONE;


                // read ViewDataBinding.safeUnbox(editing) ? R.drawable.ic_history_delete : null
                deleteIconDrawable = editingBoolean
                    ? getDrawableFromResource(this.deleteIcon, R.drawable.ic_history_delete)
                    : null;
            }
        }
        // Mask 0xc is the channel bit or the invalidate bit. A null channel leaves icon and name
        // null, which clears the cover source and the name text.
        if ((dirtyFlags & 0xcL) != 0L) {

                if (channel != null) {
                    // read channel.channelName
                    channelName = channel.getChannelName();
                    // read channel.icon
                    channelIcon = channel.getIcon();
                }
        }
        // The badge is VISIBLE only when editing and checked are both true after unboxing. For
        // example, editing true with checked null gives INVISIBLE, and editing false hides it
        // whatever checked holds. INVISIBLE keeps the badge's layout space, unlike GONE.
        if ((dirtyFlags & 0xbL) != 0L) {
            // read ViewDataBinding.safeUnbox(editing) ? checked : false
            checkedBoolean = android.databinding.ViewDataBinding.safeUnbox(editingBoolean ? android.databinding.ViewDataBinding.safeUnbox(checked) : false);
            if ((dirtyFlags & 0xbL) != 0L) {
                if (checkedBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (ViewDataBinding.safeUnbox(editing) ? checked : false) ? View.VISIBLE : View.INVISIBLE
                badgeVisibility = (checkedBoolean)
                    ? (android.view.View.VISIBLE)
                    : (android.view.View.INVISIBLE);
        }
        // Channel views are written only for channel or invalidate bits, so toggling editing or
        // checked never reloads the cover image.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.cover.setImageSrc(channelIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, channelName);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            this.badge.setVisibility(badgeVisibility);
        }
        // iconBack and deleteIcon share one visibility value, so they always show or hide
        // together.
        if ((dirtyFlags & 0xaL) != 0L) {
            this.iconBack.setVisibility(iconBackVisibility);
            this.deleteIcon.setVisibility(iconBackVisibility);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteIcon, deleteIconDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Pending bits are replaced with 0x8, which is present in the 0xb, 0xa and 0xc masks, so the
     * next pass rebinds every group.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 19 goes to setChecked, 14 to setEditing and 32 to setChannel. Other ids report false,
        // and a value of the wrong type fails its cast.
        if (19 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setEditing((java.lang.Boolean) variable);
        }
        else if (32 == variableId) {
            setChannel((LiveSecondChannelMd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setChecked(java.lang.Boolean Checked) {
        // A setChecked call always schedules a rebind, but while editing is false the badge stays
        // INVISIBLE.
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setEditing(java.lang.Boolean Editing) {
        this.mEditing = Editing;
        synchronized(this) {
            // Bit 0x2 falls inside both the 0xb and 0xa masks, so an editing change refreshes the
            // badge as well as the edit icons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

        public void setChannel(LiveSecondChannelMd Channel) {
            this.mChannel = Channel;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(32);
            super.requestRebind();
        }

    public static ItemLiveFavoriteBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted. Any other tag, null included, throws a
        // RuntimeException naming it.
        if ("layout/item_live_favorite_0".equals(view.getTag())) {
            return new ItemLiveFavoriteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
