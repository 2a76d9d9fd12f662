/*
 * Binds a search-suggestion row to one SearchSuggestionMd item. It shows the item's typeStr in the
 * type view and hides that view when the text is null or empty. setItem stores the item, ORs bit
 * 0x1 into dirtyFlags and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears the bits, then rewrites the type view whenever either bit is set. The
 * content view is found by the R.id.content resource id and exposed as a public field; this class
 * does not set its text.
 */
package com.valritix.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;

public class SearchSuggestionListItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 is filled by id lookup; the other two slots, 0 and 1, are filled without an entry
        // here.
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    public final com.valritix.tv.widget.PercentTextView contentView;
    private final android.support.percent.PercentRelativeLayout root;
    public final com.valritix.tv.widget.PercentTextView typeView;
    // variables
    private com.valritix.tv.data.model.SearchSuggestionMd item;

    public SearchSuggestionListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 the type view and 2 the content view. Only the type view's
        // tag is cleared, and the root gets a string tag instead.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentView = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.root = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.root.setTag("suggestionListItem");
        this.typeView = (com.valritix.tv.widget.PercentTextView) bindings[1];
        this.typeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a changed item and 0x2 a full invalidate. The pairs 0x4/0x8 and 0x10/0x20 are
     * branch bits set only in executeBindings' local copy.
     */
    private long dirtyFlags = -1;
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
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

    public static SearchSuggestionListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchSuggestionListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchSuggestionListItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_search_suggestion_list_item, root, attachToRoot, bindingComponent);
    }
    public static SearchSuggestionListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_search_suggestion_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchSuggestionListItemBinding(bindingComponent, view);
    }
    /**
     * Setting the same item again still marks bit 0x1 and triggers a rebind.
     */
    public void setItem(com.valritix.tv.data.model.SearchSuggestionMd item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public com.valritix.tv.data.model.SearchSuggestionMd getItem() {
        return item;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 23 is the only variable. A value that is not a SearchSuggestionMd throws
        // ClassCastException, and any other id returns false.
        switch(variableId) {
            case 23 :
                setItem((com.valritix.tv.data.model.SearchSuggestionMd) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable values
        com.valritix.tv.data.model.SearchSuggestionMd item = this.item;
        // item.typeStr
        String itemTypeStr = null;
        // android:visibility
        int typeViewandroidVisibility = 0;
        // item.typeStr == null
        boolean itemTypeStrJavaLangObjectNull = false;
        // item.typeStr == null or item.typeStr.length() == 0
        boolean itemTypeStrLength0 = false;


        if ((dirtyFlags & 0x3L) != 0) {


                // typeStr is read directly as a field. A null item leaves itemTypeStr null, which
                // takes the null branch and hides the type view.
                if (item != null) {
                    // read item.typeStr
                    itemTypeStr = item.typeStr;
                }


                // read item.typeStr == null
                itemTypeStrJavaLangObjectNull = (itemTypeStr) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTypeStrJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // The length check runs only on the non-null branch (bit 0x4), so the value is never null
        // when it is measured.
        if ((dirtyFlags & 0x4L) != 0) {



                // read item.typeStr.length() == 0
                itemTypeStrLength0 = (itemTypeStr != null ? itemTypeStr.length() : 0) == 0;
        }
        // Example: typeStr "Movie" gives length 5, so the flag stays false and visibility stays 0
        // (View.VISIBLE). Both "" and null end with the flag true.
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemTypeStrJavaLangObjectNull) {
                    // Folds the null case into the empty case, so a single flag drives visibility
                    // for both.
                    itemTypeStrLength0 = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTypeStrLength0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // hidden (View.GONE) when there is no type text
                if (itemTypeStrLength0) {
                    typeViewandroidVisibility = View.GONE;
                }
        }

        // Text and visibility are written together on every pass with bit 0x1 or 0x2. A view
        // hidden for one item is therefore shown again when a later item has type text.
        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, itemTypeStr);
                this.typeView.setVisibility(typeViewandroidVisibility);
        }
    }
}
