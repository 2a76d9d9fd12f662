package com.valritix.tv.databinding;

import com.valritix.tv.R;
import com.valritix.tv.data.model.SearchChannelMd;

public class FragmentSearchResultChannelListItemBinding extends android.a.o  {

    private static final android.a.o.b_2 sNoIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.indicator, 2);
    }
    // views
    public final android.view.View indicator;
    private final android.support.percent.PercentRelativeLayout rootLayout;
    public final com.valritix.tv.widget.PercentTextView channelName;
    // variables
    private SearchChannelMd channel;
    private java.lang.Boolean selected;

    public FragmentSearchResultChannelListItemBinding(android.a.d_2 bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 3, sNoIncludes, sViewsWithIds);
        this.indicator = (android.view.View) bindings[2];
        this.rootLayout = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag("channelListItem");
        this.channelName = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.channelName.setTag(null);
        a(root);
        j();
    }
    // 0x1 channel, 0x2 selected state; 0x4 requests a full rebind
    private long dirtyFlags = -1;
    public static FragmentSearchResultChannelListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e_2.a());
    }
    public static FragmentSearchResultChannelListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.a.d_2 bindingComponent) {
        return (FragmentSearchResultChannelListItemBinding)android.a.e_2.a(inflater, com.valritix.tv.R.layout.fragment_search_result_channel_list_item, root, attachToRoot, bindingComponent);
    }
    public static FragmentSearchResultChannelListItemBinding bind(android.view.View view, android.a.d_2 bindingComponent) {
        if (!"layout/fragment_search_result_channel_list_item_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentSearchResultChannelListItemBinding(bindingComponent, view);
    }

    public void setChannel(SearchChannelMd Channel) {
        this.channel = Channel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        a(23);
        super.f();
    }
    public void setSelectedState(java.lang.Boolean SelectedState) {
        this.selected = SelectedState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        a(33);
        super.f();
    }
    @Override
    public boolean a(int variableId, Object variable) {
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
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchChannelMd channel = this.channel;
        java.lang.Boolean selectedState = this.selected;
        java.lang.String channelName = null;
        boolean selectedStateUnboxed = false;

        if ((dirtyFlags & 0x5L) != 0) {


                if (channel != null) {
                    // read channel.name
                    channelName = channel.name;
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                selectedStateUnboxed = android.a.f.a(selectedState);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rootLayout.setSelected(selectedStateUnboxed);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                android.a.a.b_2.a(this.channelName, channelName);
        }
    }
    @Override
    public boolean d() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void j() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        f();
    }
    public SearchChannelMd getChannel() {
        return channel;
    }
}
