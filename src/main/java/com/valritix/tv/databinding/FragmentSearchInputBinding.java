/*
 * Binds the search input fragment layout to a SearchBoard view model and a showClear flag. Setters
 * and observable callbacks set bits in dirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bits are set. The
 * view model's inputMode value picks which of the three included keypad panels is visible, and the
 * same value becomes the background image resource. The model's listeners are handed to the
 * panels, the search field and the three tab views. The included panel bindings are invalidated,
 * checked for pending work and executed together with this one.
 */
package com.valritix.tv.databinding;

import android.view.View;

import com.valritix.tv.R;

public class FragmentSearchInputBinding extends android.databinding.ViewDataBinding  {

    /**
     * Slot 1 (bottomBarLayout) hosts three included layouts whose bindings land at indices 9, 10
     * and 11 of the 14-entry bindings array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        includes.setIncludes(1, 
            new String[] {"searchboard_input_pannel_letters_grid", "searchboard_input_pannel_digits_grid", "searchboard_input_pannel_chinese_grid"},
            new int[] {9, 10, 11},
            new int[] {R.layout.searchboard_input_pannel_letters_grid, R.layout.searchboard_input_pannel_digits_grid, R.layout.searchboard_input_pannel_chinese_grid});
        // Views that have ids but no binding expressions get fixed indices after the included
        // ones, so mapBindings can still place them in the array.
        sViewsWithIds.put(R.id.divider_line, 12);
        sViewsWithIds.put(R.id.page_divider, 13);
    }
    // views
    public final android.view.View dividerLine;
    public final com.valritix.tv.databinding.SearchboardInputPannelDigitsGridBinding digitsPanel;
    public final com.valritix.tv.databinding.SearchLettersGridBinding lettersPanel;
    public final com.valritix.tv.databinding.SearchboardInputPannelChineseGridBinding chinesePanel;
    private final android.support.percent.PercentRelativeLayout topBarLayout;
    private final android.support.percent.PercentRelativeLayout bottomBarLayout;
    private final android.widget.ImageView backgroundImage;
    public final android.view.View pageDivider;
    // variables
    private com.valritix.tv.search.SearchBoard viewModel;
    private java.lang.Boolean showClear;

    public FragmentSearchInputBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 4 is the number of observable slots, matching local field ids 0 to 3 routed in
        // onFieldChange.
        super(bindingComponent, root, 4);
        // mapBindings walks the inflated tree and fills the array by the indices fixed in the
        // static block and in the layout's tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, sViewsWithIds);
        this.dividerLine = (android.view.View) bindings[12];
        this.digitsPanel = (com.valritix.tv.databinding.SearchboardInputPannelDigitsGridBinding) bindings[10];
        // Registers the included binding as a child of this one; the same is done for the letters
        // and Chinese panels.
        setContainedBinding(this.digitsPanel);
        this.lettersPanel = (com.valritix.tv.databinding.SearchLettersGridBinding) bindings[9];
        setContainedBinding(this.lettersPanel);
        this.chinesePanel = (com.valritix.tv.databinding.SearchboardInputPannelChineseGridBinding) bindings[11];
        setContainedBinding(this.chinesePanel);
        this.topBarLayout = (android.support.percent.PercentRelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to locate the view.
        this.topBarLayout.setTag(null);
        this.bottomBarLayout = (android.support.percent.PercentRelativeLayout) bindings[1];
        this.bottomBarLayout.setTag(null);
        this.backgroundImage = (android.widget.ImageView) bindings[6];
        this.backgroundImage.setTag(null);
        this.pageDivider = (android.view.View) bindings[13];
        this.searchEdit = (com.valritix.tv.widget.PercentEditText) bindings[4];
        this.searchEdit.setTag(null);
        this.clearText = (com.valritix.tv.widget.PercentTextView) bindings[3];
        this.clearText.setTag(null);
        this.deleteImage = (com.valritix.tv.widget.PercentImageView) bindings[2];
        this.deleteImage.setTag(null);
        this.lettersTab = (android.support.percent.PercentFrameLayout) bindings[7];
        this.lettersTab.setTag(null);
        this.digitsTab = (android.support.percent.PercentFrameLayout) bindings[8];
        this.digitsTab.setTag(null);
        this.chineseTab = (android.support.percent.PercentFrameLayout) bindings[5];
        this.chineseTab.setTag(null);
        setRootTag(root);
        // Runs only after every view and panel field is assigned, because it calls invalidateAll
        // on the included panels and requests the first bind.
        invalidateAll();
    }
    // one bit per observable (0x1-0x8) and variable (0x10, 0x20); 0x40 requests a full rebind
    private long dirtyFlags = -1;
    public static FragmentSearchInputBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchInputBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSearchInputBinding)android.databinding.DataBindingUtil.inflate(inflater, com.valritix.tv.R.layout.fragment_search_input, root, attachToRoot, bindingComponent);
    }
    public static FragmentSearchInputBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's generated tag is accepted; any other tag, including
        // null, throws.
        if (!"layout/fragment_search_input_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentSearchInputBinding(bindingComponent, view);
    }
    /**
     * Reached through onFieldChange slot 0 when the observed inputMode changes; only field id 0,
     * the whole value, sets bit 0x1 and reports a handled change.
     */
    private boolean onChangeInputMode(android.databinding.ObservableInt inputMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 callback: a whole-object change of the included Chinese panel binding sets bit 0x2;
     * other field ids return false.
     */
    private boolean onChangeChinesePanel(com.valritix.tv.databinding.SearchboardInputPannelChineseGridBinding ChinesePanel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 callback for the digits panel, which owns bit 0x8.
     */
    private boolean onChangeDigitsPanel(com.valritix.tv.databinding.SearchboardInputPannelDigitsGridBinding DigitsPanel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 callback for the letters panel, which owns bit 0x4.
     */
    private boolean onChangeLettersPanel(com.valritix.tv.databinding.SearchLettersGridBinding LettersPanel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 makes the next bind refresh the mode-dependent views and all listeners; property 41
     * is then notified and a rebind scheduled.
     */
    public void setViewModel(com.valritix.tv.search.SearchBoard ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Bit 0x20 limits the next bind to the clear text and delete icon visibility; a null value
     * later unboxes to false.
     */
    public void setShowClear(java.lang.Boolean ShowClear) {
        this.showClear = ShowClear;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 41 and 20 are the same ones the setters notify with; any other id is not handled and
        // returns false.
        switch(variableId) {
            case 41 :
                setViewModel((com.valritix.tv.search.SearchBoard) variable);
                return true;
            case 20 :
                setShowClear((java.lang.Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes observable callbacks by slot: 0 is inputMode, 1 to 3 are the included panel
        // bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeInputMode((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeChinesePanel((com.valritix.tv.databinding.SearchboardInputPannelChineseGridBinding) object, fieldId);
            case 2 :
                return onChangeLettersPanel((com.valritix.tv.databinding.SearchLettersGridBinding) object, fieldId);
            case 3 :
                return onChangeDigitsPanel((com.valritix.tv.databinding.SearchboardInputPannelDigitsGridBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and zeroing the field inside the lock means a change arriving while
        // bindings run sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnFocusChangeListener viewModelFocusListener = null;
        com.valritix.tv.search.SearchBoard viewModel = this.viewModel;
        java.lang.Boolean showClear = this.showClear;
        android.databinding.ObservableInt viewModelInputMode = null;
        int clearVisibility = 0;
        int digitsPanelVisibility = 0;
        int chinesePanelVisibility = 0;
        int lettersPanelVisibility = 0;
        android.view.View.OnClickListener viewModelClickListener = null;
        int viewModelInputModeGet = 0;
        com.valritix.tv.util.SearchTransformationMethod transformationMethod = null;

        // 0x51 covers an inputMode change, a new view model and a full rebind, the three causes
        // that can change which panel shows.
        if ((dirtyFlags & 0x51L) != 0) {
            // Listeners are read only when the model itself changed or everything is rebound; with
            // a null model they stay null and are set as null on the views.
            if ((dirtyFlags & 0x50L) != 0 && viewModel != null) {
                // read viewModel.focusListener
                viewModelFocusListener = viewModel.focusListener;
                // read viewModel.clickListener
                viewModelClickListener = viewModel.clickListener;
            }
            if (viewModel != null) {
                // read viewModel.inputMode
                viewModelInputMode = viewModel.inputMode;
            }
            // Registers the current inputMode in slot 0 so its changes reach onChangeInputMode; a
            // new model's observable takes over that slot.
            updateRegistration(0, viewModelInputMode);

            if (viewModelInputMode != null) {
                // read viewModel.inputMode.get()
                viewModelInputModeGet = viewModelInputMode.get();
            }
            // inputMode holds a drawable resource id, and each mode is recognised by comparing it
            // with one of three drawables. Example: if it equals search_input_abc, only
            // lettersMode is true, so the letters panel is VISIBLE and the digits and Chinese
            // panels are INVISIBLE. With no model the value stays 0, matches none, and all three
            // panels are INVISIBLE.
            boolean digitsMode = (viewModelInputModeGet) == (R.drawable.search_input_123);
            boolean lettersMode = (viewModelInputModeGet) == (R.drawable.search_input_abc);
            boolean chineseMode = (viewModelInputModeGet) == (R.drawable.search_input_chinese);
            if((dirtyFlags & 0x51L) != 0) {
                if(digitsMode) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x51L) != 0) {
                if(lettersMode) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x51L) != 0) {
                if(chineseMode) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            digitsPanelVisibility = digitsMode ? View.VISIBLE : View.INVISIBLE;
            chinesePanelVisibility = chineseMode ? View.VISIBLE : View.INVISIBLE;
            lettersPanelVisibility = lettersMode ? View.VISIBLE : View.INVISIBLE;
        }
        // Example: setShowClear(true) leaves only 0x20 set, so just this block and its view update
        // run, showing both clearText and deleteImage; null or false hides them.
        if ((dirtyFlags & 0x60L) != 0) {
            boolean showClearUnboxed = android.databinding.ViewDataBinding.safeUnbox(showClear);
            if((dirtyFlags & 0x60L) != 0) {
                if(showClearUnboxed) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            clearVisibility = showClearUnboxed ? View.VISIBLE : View.INVISIBLE;
        }
        // The transformation method depends on no variable, so it is fetched and applied only on a
        // full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            transformationMethod = com.valritix.tv.util.SearchTransformationMethod.getInstance();
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.digitsPanel.getRoot().setVisibility(digitsPanelVisibility);
            this.lettersPanel.getRoot().setVisibility(lettersPanelVisibility);
            this.chinesePanel.getRoot().setVisibility(chinesePanelVisibility);
            // The same resource id that chose the visible panel is bound as the background image.
            com.valritix.tv.util.ViewBindings.bindImageResource(this.backgroundImage, viewModelInputModeGet);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Each panel gets the model as its handler, so a null model passes null to all three.
            this.digitsPanel.setHandler(viewModel);
            this.lettersPanel.setHandler(viewModel);
            this.chinesePanel.setHandler(viewModel);
            this.searchEdit.setOnFocusChangeListener(viewModelFocusListener);
            this.lettersTab.setOnClickListener(viewModelClickListener);
            this.digitsTab.setOnClickListener(viewModelClickListener);
            this.chineseTab.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.searchEdit.setTransformationMethod(transformationMethod);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.clearText.setVisibility(clearVisibility);
            this.deleteImage.setVisibility(clearVisibility);
        }
        // Included bindings run last, after their handler has been set above, so they bind against
        // the current model.
        executeBindingsOn(this.lettersPanel);
        executeBindingsOn(this.digitsPanel);
        executeBindingsOn(this.chinesePanel);
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending work in this binding or in any of the three included panels counts.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (lettersPanel.hasPendingBindings()) {
            return true;
        }
        if (digitsPanel.hasPendingBindings()) {
            return true;
        }
        if (chinesePanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone matches every mask in executeBindings, so
                // other pending bits add nothing.
                dirtyFlags = 0x40L;
        }
        lettersPanel.invalidateAll();
        digitsPanel.invalidateAll();
        chinesePanel.invalidateAll();
        requestRebind();
    }
    public com.valritix.tv.search.SearchBoard getViewModel() {
        return viewModel;
    }
        /**
         * View fields filled from bindings indices 4, 3, 2, 7, 8 and 5 in the constructor.
         */
        public final com.valritix.tv.widget.PercentEditText searchEdit;
        public final com.valritix.tv.widget.PercentTextView clearText;
        public final com.valritix.tv.widget.PercentImageView deleteImage;
        public final android.support.percent.PercentFrameLayout lettersTab;
        public final android.support.percent.PercentFrameLayout digitsTab;
        public final android.support.percent.PercentFrameLayout chineseTab;
}
