/*
 * Lays out one recommended row of the live home screen as three included tiles, a left and a right
 * square and a big square, plus a plain gap view, and routes one LiveHomeChannelMd to each tile.
 * Each per-tile setter stores its channel, sets its own dirty bit and requests a rebind.
 * executeBindings then passes only the channels whose bits are set down to the child bindings and
 * runs every child's pending bindings. The child bindings are also tracked as observable fields,
 * so a child change is recorded in this binding's bits. The children share this binding's rebind
 * cycle, and invalidateAll and hasPendingBindings cover them as well.
 */
package com.valritix.tv.databinding;

import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.data.model.LiveHomeChannelMd;

public class ItemHomeLiveRecBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the five binding slots. The root in slot 0 includes the two square layouts into
        // slots 1 and 2 and the big square into slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0, new String[] {"item_home_live_square", "item_home_live_square", "item_home_live_big_square"},
            new int[] {1, 2, 3},
            new int[] {R.layout.item_home_live_square, R.layout.item_home_live_square, R.layout.item_home_live_big_square});
        sViewsWithIds = new SparseIntArray();
        // The gap view has no expression, only an id, so it is mapped into slot 4 and exposed as
        // gapView.
        sViewsWithIds.put(R.id.gap, 4);
    }
    // views
    public final ItemHomeLiveBigSquareBinding bigSquare;
    public final View gapView;
    public final ItemHomeLiveSquareBinding leftSquare;
    private final PercentRelativeLayout mboundView0;
    public final ItemHomeLiveSquareBinding rightSquare;
    // variables
    private LiveHomeChannelMd mBigSquareChannel;
    private LiveHomeChannelMd mLeftSquareChannel;
    private LiveHomeChannelMd mRightSquareChannel;

    public ItemHomeLiveRecBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of local observable slots, one per child, which matches localFieldId
        // 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bigSquare = (ItemHomeLiveBigSquareBinding) bindings[3];
        // Registering each child as contained ties its rebinding to this binding's pass; the same
        // is done for all three.
        this.setContainedBinding(this.bigSquare);
        this.leftSquare = (ItemHomeLiveSquareBinding) bindings[1];
        this.setContainedBinding(this.leftSquare);
        this.rightSquare = (ItemHomeLiveSquareBinding) bindings[2];
        this.setContainedBinding(this.rightSquare);
        this.gapView = (View) bindings[4];
        this.mboundView0 = (PercentRelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    // Binds an already inflated view; the root must carry the layout's tag.
    public static ItemHomeLiveRecBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_home_live_rec_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeLiveRecBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with unapplied bits makes the whole row count as pending, even when this
        // binding's own bits are clear.
        if (leftSquare.hasPendingBindings()) {
            return true;
        }
        if (rightSquare.hasPendingBindings()) {
            return true;
        }
        if (bigSquare.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    // Marks everything dirty, including the included layouts, and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 lies in all three masks of executeBindings (0x48, 0x50 and 0x60), so a full
            // invalidate pushes every channel again, including null ones.
            mDirtyFlags = 0x40L;
        }
        // Children are invalidated too, so their own views rebind in the same pass even if their
        // channel object is unchanged.
        leftSquare.invalidateAll();
        rightSquare.invalidateAll();
        bigSquare.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        // Variable ids 29, 15 and 17 route to the big, left and right setters; any other id
        // returns false.
        case 29 :
            setBigSquareChannel((LiveHomeChannelMd) variable);
            return true;
        case 15 :
            setLeftSquareChannel((LiveHomeChannelMd) variable);
            return true;
        case 17 :
            setRightSquareChannel((LiveHomeChannelMd) variable);
            return true;
        }
        return false;
    }

    public void setBigSquareChannel(LiveHomeChannelMd BigSquareChannel) {
        this.mBigSquareChannel = BigSquareChannel;
        synchronized(this) {
            // Each setter owns one bit: 0x8 for big, 0x10 for left and 0x20 for right. Setting one
            // tile therefore forwards only that tile's channel.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setLeftSquareChannel(LiveHomeChannelMd LeftSquareChannel) {
        this.mLeftSquareChannel = LeftSquareChannel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setRightSquareChannel(LiveHomeChannelMd RightSquareChannel) {
        this.mRightSquareChannel = RightSquareChannel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 are the left, right and big children, in the order their flag bits 0x1,
        // 0x2 and 0x4 follow.
        switch (localFieldId) {
            case 0 :
                return onChangeLeftSquare((ItemHomeLiveSquareBinding) object, fieldId);
            case 1 :
                return onChangeRightSquare((ItemHomeLiveSquareBinding) object, fieldId);
            case 2 :
                return onChangeBigSquare((ItemHomeLiveBigSquareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeftSquare(ItemHomeLiveSquareBinding LeftSquare, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 from a child is recorded, and true tells the framework a rebind is
            // needed; other ids are ignored.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeRightSquare(ItemHomeLiveSquareBinding RightSquare, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeBigSquare(ItemHomeLiveBigSquareBinding BigSquare, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared atomically, so a setter running during this pass leaves
            // its bit for the next one.
            mDirtyFlags = 0;
        }
        LiveHomeChannelMd bigSquareChannel = mBigSquareChannel;
        LiveHomeChannelMd leftSquareChannel = mLeftSquareChannel;
        LiveHomeChannelMd rightSquareChannel = mRightSquareChannel;
        // Example: after setLeftSquareChannel alone the bits are 0x10. Only 0x10 & 0x50 is
        // nonzero, so only the left square receives its channel. Bits 0x1 to 0x4 from child
        // changes match no mask here and forward nothing.
        if ((dirtyFlags & 0x48L) != 0) {
            // read bigSquareChannel
            bigSquare.setChannel(bigSquareChannel);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // read leftSquareChannel
            leftSquare.setChannel(leftSquareChannel);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // read rightSquareChannel
            rightSquare.setChannel(rightSquareChannel);
        }
        // These calls run on every pass, whatever the bits, in the order left, right, big. Each
        // child's own dirty bits decide whether its views change.
        executeBindingsOn(this.leftSquare);
        executeBindingsOn(this.rightSquare);
        executeBindingsOn(this.bigSquare);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftSquare
        flag 1 (0x2L): rightSquare
        flag 2 (0x4L): bigSquare
        flag 3 (0x8L): bigSquareChannel
        flag 4 (0x10L): leftSquareChannel
        flag 5 (0x20L): rightSquareChannel
        flag 6 (0x40L): null
    flag mapping end*/
}
