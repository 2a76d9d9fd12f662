/*
 * Attaches one shared click listener, taken from a SearchBoard, to each of 27 letter cells in a
 * search keyboard grid. The constructor pulls the cells and the root out of 28 binding slots.
 * setHandler or setVariable stores the board and sets a dirty bit. executeBindings later reads the
 * board's clickListener field and assigns it to all 27 cells. dirtyFlags, guarded by the object
 * lock, is the only state shared between the setters and executeBindings.
 */
package com.valritix.tv.databinding;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.valritix.tv.search.SearchBoard;

public class SearchLettersGridBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    /**
     * Both are null, so every view is located through its layout tag: all 28 slots come from tags,
     * and each tag is cleared after reading.
     */
    private static final android.util.SparseIntArray VIEW_ID_MAP =
            null;
    /**
     * Fields are declared in string-sorted order (1, 10, 11, ...), which is not the order of their
     * binding slots. The constructor assignments decide which view each field holds.
     */
    public final FrameLayout letterCell1;
    public final FrameLayout letterCell10;
    public final FrameLayout letterCell11;
    public final FrameLayout letterCell12;
    public final FrameLayout letterCell13;
    public final FrameLayout letterCell14;
    public final FrameLayout letterCell15;
    public final FrameLayout letterCell16;
    public final FrameLayout letterCell17;
    public final FrameLayout letterCell18;
    public final FrameLayout letterCell19;
    public final FrameLayout letterCell2;
    public final FrameLayout letterCell20;
    public final FrameLayout letterCell21;
    public final FrameLayout letterCell22;
    public final FrameLayout letterCell23;
    public final FrameLayout letterCell24;
    public final FrameLayout letterCell25;
    public final FrameLayout letterCell26;
    public final FrameLayout letterCell27;
    public final FrameLayout letterCell3;
    public final FrameLayout letterCell4;
    public final FrameLayout letterCell5;
    public final FrameLayout letterCell6;
    public final FrameLayout letterCell7;
    public final FrameLayout letterCell8;
    public final FrameLayout letterCell9;
    /**
     * Slot 0, the root layout of the grid.
     */
    private final PercentRelativeLayout rootLayout;
    /**
     * Held only so executeBindings can read its clickListener; the board itself is not attached to
     * any view.
     */
    private SearchBoard handler;
    /**
     * Bit 1 means a new handler and bit 2 means a full refresh. The constructor's invalidateAll
     * turns the initial -1 into 2.
     */
    private long dirtyFlags = -1;

    public SearchLettersGridBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 28 is the root plus 27 cells. Adding a cell means raising this count and adding a slot
        // read for it.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, INCLUDES, VIEW_ID_MAP);
        // Cells 1 to 19 sit in the slot with the same number.
        this.letterCell1 = (FrameLayout) bindings[1];
        this.letterCell1.setTag(null);
        this.letterCell2 = (FrameLayout) bindings[2];
        this.letterCell2.setTag(null);
        this.letterCell3 = (FrameLayout) bindings[3];
        this.letterCell3.setTag(null);
        this.letterCell4 = (FrameLayout) bindings[4];
        this.letterCell4.setTag(null);
        this.letterCell5 = (FrameLayout) bindings[5];
        this.letterCell5.setTag(null);
        this.letterCell6 = (FrameLayout) bindings[6];
        this.letterCell6.setTag(null);
        this.letterCell7 = (FrameLayout) bindings[7];
        this.letterCell7.setTag(null);
        this.letterCell8 = (FrameLayout) bindings[8];
        this.letterCell8.setTag(null);
        this.letterCell9 = (FrameLayout) bindings[9];
        this.letterCell9.setTag(null);
        this.letterCell10 = (FrameLayout) bindings[10];
        this.letterCell10.setTag(null);
        this.letterCell11 = (FrameLayout) bindings[11];
        this.letterCell11.setTag(null);
        this.letterCell12 = (FrameLayout) bindings[12];
        this.letterCell12.setTag(null);
        this.letterCell13 = (FrameLayout) bindings[13];
        this.letterCell13.setTag(null);
        this.letterCell14 = (FrameLayout) bindings[14];
        this.letterCell14.setTag(null);
        this.letterCell15 = (FrameLayout) bindings[15];
        this.letterCell15.setTag(null);
        this.letterCell16 = (FrameLayout) bindings[16];
        this.letterCell16.setTag(null);
        this.letterCell17 = (FrameLayout) bindings[17];
        this.letterCell17.setTag(null);
        this.letterCell18 = (FrameLayout) bindings[18];
        this.letterCell18.setTag(null);
        this.letterCell19 = (FrameLayout) bindings[19];
        this.letterCell19.setTag(null);
        // Cell 20 is in the last slot, 27, while cells 21 to 27 take slots 20 to 26, one below
        // their number. Keep this mapping when adding or reordering cells.
        this.letterCell20 = (FrameLayout) bindings[27];
        this.letterCell20.setTag(null);
        this.letterCell21 = (FrameLayout) bindings[20];
        this.letterCell21.setTag(null);
        this.letterCell22 = (FrameLayout) bindings[21];
        this.letterCell22.setTag(null);
        this.letterCell23 = (FrameLayout) bindings[22];
        this.letterCell23.setTag(null);
        this.letterCell24 = (FrameLayout) bindings[23];
        this.letterCell24.setTag(null);
        this.letterCell25 = (FrameLayout) bindings[24];
        this.letterCell25.setTag(null);
        this.letterCell26 = (FrameLayout) bindings[25];
        this.letterCell26.setTag(null);
        this.letterCell27 = (FrameLayout) bindings[26];
        this.letterCell27.setTag(null);
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SearchLettersGridBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the root tag of the letters-grid layout; any other tag throws before the
        // slots are read.
        if (!"layout/searchboard_input_pannel_letters_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchLettersGridBinding(bindingComponent, view);
    }

    /**
     * Reached by setVariable with id 41. A null board is allowed and leaves the cells with a null
     * listener on the next pass.
     */
    public void setHandler(SearchBoard Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 41:
                setHandler((SearchBoard) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so replacing handler.clickListener after binding does not reach the
        // cells until setHandler or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerClickListener = null;
        SearchBoard handler = this.handler;

        // 0x3 covers both a new handler and a full refresh. Example: setHandler(board) gives flags
        // 1; since 1 & 0x3 is nonzero, board.clickListener is read once and that same object lands
        // on all 27 cells. With setHandler(null) the listener stays null and each cell gets
        // setOnClickListener(null).
        if ((dirtyFlags & 0x3L) != 0) {


                if (handler != null) {
                    // read handler.clickListener
                    handlerClickListener = handler.clickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener instance serves every cell. It receives the clicked View as its
            // argument, which is how it can tell the cells apart.
            this.letterCell1.setOnClickListener(handlerClickListener);
            this.letterCell10.setOnClickListener(handlerClickListener);
            this.letterCell11.setOnClickListener(handlerClickListener);
            this.letterCell12.setOnClickListener(handlerClickListener);
            this.letterCell13.setOnClickListener(handlerClickListener);
            this.letterCell14.setOnClickListener(handlerClickListener);
            this.letterCell15.setOnClickListener(handlerClickListener);
            this.letterCell16.setOnClickListener(handlerClickListener);
            this.letterCell17.setOnClickListener(handlerClickListener);
            this.letterCell18.setOnClickListener(handlerClickListener);
            this.letterCell19.setOnClickListener(handlerClickListener);
            this.letterCell2.setOnClickListener(handlerClickListener);
            this.letterCell20.setOnClickListener(handlerClickListener);
            this.letterCell21.setOnClickListener(handlerClickListener);
            this.letterCell22.setOnClickListener(handlerClickListener);
            this.letterCell23.setOnClickListener(handlerClickListener);
            this.letterCell24.setOnClickListener(handlerClickListener);
            this.letterCell25.setOnClickListener(handlerClickListener);
            this.letterCell26.setOnClickListener(handlerClickListener);
            this.letterCell27.setOnClickListener(handlerClickListener);
            this.letterCell3.setOnClickListener(handlerClickListener);
            this.letterCell4.setOnClickListener(handlerClickListener);
            this.letterCell5.setOnClickListener(handlerClickListener);
            this.letterCell6.setOnClickListener(handlerClickListener);
            this.letterCell7.setOnClickListener(handlerClickListener);
            this.letterCell8.setOnClickListener(handlerClickListener);
            this.letterCell9.setOnClickListener(handlerClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any setter or invalidateAll until the next executeBindings clears the
        // flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is assigned, which replaces a pending bit 1; mask 0x3 still covers the current
            // handler.
            dirtyFlags = 2;
        }
        requestRebind();
    }
}
