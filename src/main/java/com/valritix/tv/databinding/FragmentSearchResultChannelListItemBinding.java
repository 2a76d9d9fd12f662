/*
 * Binds one channel row in the search results list: the channel's name goes into the channelName
 * text view and the selected flag becomes the root layout's selected state. Each setter sets its
 * own dirty bit and requests a rebind; executeBindings takes and clears the bits under the lock
 * and touches only the matching view. No observables are registered, so changes arrive only
 * through the setters or invalidateAll.
 */
package com.valritix.tv.databinding;

import com.valritix.tv.R;
import com.valritix.tv.data.model.SearchChannelMd;

public class FragmentSearchResultChannelListItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sNoIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the indicator has an id without a binding expression; it sits at index 2 after the
        // root (0) and channelName (1).
        sViewsWithIds.put(R.id.indicator, 2);
    }
    // views
    public final android.view.View indicator;
    private final android.support.percent.PercentRelativeLayout rootLayout;
    public final com.valritix.tv.widget.PercentTextView channelName;
    // variables
    private SearchChannelMd channel;
    private java.lang.Boolean selected;

    public FragmentSearchResultChannelListItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observable slots, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sNoIncludes, sViewsWithIds);
        this.indicator = (android.view.View) bindings[2];
        this.rootLayout = (android.support.percent.PercentRelativeLayout) bindings[0];
        // Unlike the other bound view, the root keeps a tag value of its own, channelListItem,
        // instead of having it cleared.
        this.rootLayout.setTag("channelListItem");
        this.channelName = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.channelName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // 0x1 channel, 0x2 selected state; 0x4 requests a full rebind
    private long dirtyFlags = -1;
    public static FragmentSearchResultChannelListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchResultChannelListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSearchResultChannelListItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.valritix.tv.R.layout.fragment_search_result_channel_list_item, root, attachToRoot, bindingComponent);
    }
    public static FragmentSearchResultChannelListItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's generated tag.
        if (!"layout/fragment_search_result_channel_list_item_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentSearchResultChannelListItemBinding(bindingComponent, view);
    }

    /**
     * Bit 0x1 plus notification of property 23; only the name text is refreshed on the next bind.
     */
    public void setChannel(SearchChannelMd Channel) {
        this.channel = Channel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Stores into the selected field under variable id 33; bit 0x2 limits the next bind to the
     * root's selected state.
     */
    public void setSelectedState(java.lang.Boolean SelectedState) {
        this.selected = SelectedState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 23 :
                setChannel((SearchChannelMd) variable);
                return true;
            case 33 :
                setSelectedState((java.lang.Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock keeps bits set during the bind for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchChannelMd channel = this.channel;
        java.lang.Boolean selectedState = this.selected;
        java.lang.String channelName = null;
        boolean selectedStateUnboxed = false;

        // 0x5 means a channel change or a full rebind. A null channel leaves channelName null, and
        // that null is still passed to setText.
        if ((dirtyFlags & 0x5L) != 0) {


                if (channel != null) {
                    // read channel.name
                    channelName = channel.name;
                }
        }

        // 0x6 means a selection change or a full rebind; safeUnbox turns null into false. Example:
        // setSelectedState(true) leaves only 0x2, so just setSelected(true) runs and the text is
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {

                selectedStateUnboxed = android.databinding.ViewDataBinding.safeUnbox(selectedState);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rootLayout.setSelected(selectedStateUnboxed);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, channelName);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is needed, since it matches both masks in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public SearchChannelMd getChannel() {
        return channel;
    }
}
