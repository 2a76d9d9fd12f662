/*
 * Drives an on-screen search keyboard for a remote-control UI: clicks on grid cells and action
 * buttons become text edits forwarded to a SearchBoardFragment. The current input mode is kept in
 * inputMode as a drawable resource id, and each change to it is pushed to the fragment through a
 * property callback so the fragment can update focus routing. setFragment must run before any mode
 * change, focus event or click, because every handler calls the fragment without a null check.
 */
package com.valritix.tv.search;

import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valritix.tv.R;
import com.valritix.tv.base.KeyHandler;
import com.valritix.tv.base.RequestSigner;
import com.valritix.tv.fragment.SearchBoardFragment;

public class SearchBoard extends RequestSigner {
    /**
     * Holds a drawable id that serves as the mode key; it starts in the letters mode and only the
     * three search_input drawables are recognised by the switch button.
     */
    public final ObservableInt inputMode = new ObservableInt(R.drawable.search_input_abc);
    public SearchBoardFragment fragment;

    {
        // Registered in an instance initializer, so it exists from construction; it fires only on
        // an actual value change, which means setting the same mode again does not re-route focus.
        inputMode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                ObservableInt mode = (ObservableInt) observable;
                fragment.updateNextFocus(mode.get(), true);
            }
        });
    }

    /**
     * Narrows the generic KeyHandler to the concrete fragment; passing any other KeyHandler throws
     * ClassCastException here rather than later.
     */
    public void setFragment(KeyHandler keyHandler) {
        this.fragment = (SearchBoardFragment) keyHandler;
    }

    public final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Only the search edit text is handled; focus changes on any other view that shares
            // this listener are ignored.
            switch (view.getId()) {
                case R.id.search_edit_text:
                    if (hasFocus) {
                        // Gaining focus brings up the keyboard layout matching the current mode,
                        // so returning to the field restores the last chosen layout.
                        fragment.switchKeyboard(inputMode.get());
                    } else {
                        fragment.clearFocus();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every digit and letter cell shares one branch: the character typed is read from the
            // cell's label rather than from its id.
            switch (view.getId()) {
                case R.id.digits_grid_1:
                case R.id.digits_grid_2:
                case R.id.digits_grid_3:
                case R.id.digits_grid_4:
                case R.id.digits_grid_5:
                case R.id.digits_grid_6:
                case R.id.digits_grid_7:
                case R.id.digits_grid_8:
                case R.id.digits_grid_9:
                case R.id.digits_grid_0:
                case R.id.letters_grid_a:
                case R.id.letters_grid_b:
                case R.id.letters_grid_c:
                case R.id.letters_grid_d:
                case R.id.letters_grid_e:
                case R.id.letters_grid_f:
                case R.id.letters_grid_g:
                case R.id.letters_grid_h:
                case R.id.letters_grid_i:
                case R.id.letters_grid_j:
                case R.id.letters_grid_k:
                case R.id.letters_grid_l:
                case R.id.letters_grid_m:
                case R.id.letters_grid_n:
                case R.id.letters_grid_o:
                case R.id.letters_grid_p:
                case R.id.letters_grid_q:
                case R.id.letters_grid_r:
                case R.id.letters_grid_s:
                case R.id.letters_grid_t:
                case R.id.letters_grid_u:
                case R.id.letters_grid_v:
                case R.id.letters_grid_w:
                case R.id.letters_grid_x:
                case R.id.letters_grid_y:
                case R.id.letters_grid_z:
                    ViewGroup gridCell = (ViewGroup) view;
                    // Assumes each grid cell is a ViewGroup whose first child is the TextView
                    // label; a different layout would make these casts fail.
                    TextView cellText = (TextView) gridCell.getChildAt(0);
                    fragment.appendText(cellText.getText().toString());
                    break;
                case R.id.letters_grid_space:
                    fragment.appendText(" ");
                    break;
                case R.id.searchboard_clear_btn:
                    fragment.clearText();
                    break;
                case R.id.searchboard_delete_btn:
                    fragment.deleteChar();
                    break;
                // Cycles the mode in a fixed ring: letters to digits, digits to chinese, chinese
                // back to letters, so three presses return to the start.
                case R.id.searchboard_switch_btn:
                    switch (inputMode.get()) {
                        case R.drawable.search_input_123:
                            inputMode.set(R.drawable.search_input_chinese);
                            // The hint is shown only when entering the chinese mode, after the
                            // mode has already been set and the callback has run.
                            fragment.showHint();
                            break;
                        case R.drawable.search_input_abc:
                            inputMode.set(R.drawable.search_input_123);
                            break;
                        case R.drawable.search_input_chinese:
                            inputMode.set(R.drawable.search_input_abc);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
