/*
 * Hosts the search keyboard: letter and digit panels plus a text field that uses the system input
 * method for Chinese input. onCreateView creates a SearchBoard, gives it this fragment, registers
 * it with the presenter and watches the field. setPresenter must run before onCreateView. The
 * public methods show or hide the soft keyboard, move focus to the first key of the active panel,
 * and edit the field. Every edit, typed or programmatic, reaches the presenter through the
 * watcher.
 */
package com.valritix.tv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.valritix.tv.R;
import com.valritix.tv.base.ApiCallback;
import com.valritix.tv.base.KeyHandler;
import com.valritix.tv.controller.SearchPresenter;
import com.valritix.tv.databinding.FragmentSearchInputBinding;
import com.valritix.tv.search.SearchBoard;
import com.valritix.tv.util.CommonUtil;

/**
 * 搜索键盘：字母、数字键盘和中文输入（系统输入法）
 */
public class SearchBoardFragment extends Fragment implements KeyHandler<FragmentSearchInputBinding> {
    private FragmentSearchInputBinding binding;
    private SearchPresenter presenter;

    public void updateNextFocus(int inputMode, boolean requestFocus) {
        // 切换键盘后焦点移到新键盘的第一个键，中文键盘没有按键，移到搜索框
        binding.executePendingBindings();
        View next;
        // inputMode is a drawable resource id naming the keyboard; any id other than the letters
        // or digits icon, the Chinese one included, targets the search field.
        switch (inputMode) {
            case R.drawable.search_input_abc:
                next = binding.lettersPanel.getRoot().findViewById(R.id.letters_grid_a);
                break;
            case R.drawable.search_input_123:
                next = binding.digitsPanel.getRoot().findViewById(R.id.digits_grid_1);
                break;
            default:
                next = binding.searchEdit;
                break;
        }
        // With requestFocus false the target is looked up, but focus stays where it is.
        if (requestFocus) {
            next.requestFocus();
        }
    }

    public void switchKeyboard(int inputMode) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the Chinese mode shows the system keyboard, implicitly; every other mode hides it
        // through the field's window token.
        if (inputMode == R.drawable.search_input_chinese) {
            imm.showSoftInput(binding.searchEdit, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * Hides the soft keyboard only; no view's focus is changed here.
     */
    public void clearFocus() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
    }

    public void appendText(String text) {
        // append always adds at the end of the field, whatever the cursor position.
        binding.searchEdit.append(text);
    }

    public void clearText() {
        binding.searchEdit.setText("");
    }

    public void deleteChar() {
        Editable text = binding.searchEdit.getText();
        // Removes the last character; an empty field is left untouched, which avoids deleting from
        // index -1.
        if (text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    public void showHint() {
        CommonUtil.showToastResource(R.string.search_chinese_input_hint);
    }

    @Override
    public void setPresenter(ApiCallback callback) {
        presenter = (SearchPresenter) callback;
    }

    @Override
    public boolean onKey(KeyEvent event) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSearchInputBinding.inflate(inflater, container, false);
        SearchBoard board = new SearchBoard();
        board.setFragment(this);
        presenter.bindView(board);
        binding.setViewModel(board);
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field has text, and the presenter gets
                // the full new query after each change.
                binding.setShowClear(s.length() > 0);
                presenter.onQueryChanged(s.toString());
            }
        });
        return binding.getRoot();
    }
}
