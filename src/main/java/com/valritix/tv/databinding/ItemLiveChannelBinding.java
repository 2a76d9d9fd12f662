/*
 * Shows a live channel's name and info text in two text views, using a string resource when the
 * info is null. setName sets bit 0x1 and setInfo sets bit 0x2, each followed by a rebind request.
 * executeBindings refreshes nameView under mask 0x5 and infoView under mask 0x6, so changing one
 * string leaves the other view alone unless invalidateAll's 0x4 bit is pending.
 */
package com.valritix.tv.databinding;

import android.view.View;

import com.valritix.tv.R;

public class ItemLiveChannelBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.valritix.tv.widget.PercentTextView infoView;
    private final android.widget.LinearLayout container;
    public final com.valritix.tv.widget.PercentTextView nameView;
    // variables
    private String mInfo;
    private String mName;

    public ItemLiveChannelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots, 0 container, 1 nameView and 2 infoView, all found by binding tag
        // because no views are mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.infoView = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.infoView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.nameView.setTag(null);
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
        java.lang.String info = null;
        java.lang.String name = null;
        boolean infoJavaLangObjectNull = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both strings are read after the flags are cleared. A setter running between the two
        // steps sets its bit again, which causes one more pass.
        info = mInfo;
        name = mName;

        // A null info is replaced by the live_no_bill string taken from infoView's resources. For
        // example, setInfo(null) shows that resource text, while any non-null string is shown as
        // is.
        if ((dirtyFlags & 0x6L) != 0L) {

                // read info == null
                infoJavaLangObjectNull = (info) == (null);
            if ((dirtyFlags & 0x6L) != 0L) {
                if (infoJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read info == null ? R.string.live_no_bill : info
                info = ((info) == (null)) ? (this.infoView.getResources().getString(R.string.live_no_bill)) : (info);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, info);
        }
        // nameView needs only the name bit or the invalidate bit, so setInfo never rewrites it. A
        // null name goes straight to setText.
        if ((dirtyFlags & 0x5L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both the 0x5 and 0x6 masks, so the first pass sets both
                // texts, showing the fallback info when no info has been set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 goes to setInfo and id 4 to setName. Any other id returns false, and a non-String
        // value fails the cast.
        if (2 == variableId) {
            setInfo((String) variable);
        }
        else if (4 == variableId) {
            setName((String) variable);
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

    public void setInfo(String Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x2 limits the next pass to infoView, including the null check that picks the
            // fallback text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setName(String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public static ItemLiveChannelBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted. Otherwise a RuntimeException reports
        // the actual tag.
        if ("layout/item_live_channel_0".equals(view.getTag())) {
            return new ItemLiveChannelBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
