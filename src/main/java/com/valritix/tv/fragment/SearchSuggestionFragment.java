/*
 * Hosts the list of search suggestions, backed by a SearchSuggestionController that onCreateView
 * creates, registers with the presenter and binds to the layout. Picking a suggestion arrives
 * through SuggestionListener and starts a search on the presenter. setPresenter must run before
 * onCreateView, because onCreateView calls bindView on the presenter it stored.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.adapter.SearchSuggestionAdapter;
import com.valritix.tv.base.ApiCallback;
import com.valritix.tv.base.KeyHandler;
import com.valritix.tv.controller.SearchPresenter;
import com.valritix.tv.data.model.SearchSuggestionMd;
import com.valritix.tv.databinding.SearchSuggestionBinding;
import com.valritix.tv.search.SearchSuggestionController;

/**
 * 搜索建议：搜索历史、热门推荐和输入内容的联想词
 */
public class SearchSuggestionFragment extends Fragment implements KeyHandler<SearchSuggestionBinding>, SearchSuggestionAdapter.SuggestionListener {
    private SearchSuggestionBinding binding;
    private SearchPresenter presenter;

    @Override
    public void onSuggestionSelected(SearchSuggestionMd keyword) {
        // The selected keyword is passed to the presenter as it is.
        presenter.startSearch(keyword);
    }

    @Override
    public void setPresenter(ApiCallback callback) {
        // Throws ClassCastException if the callback is not a SearchPresenter.
        presenter = (SearchPresenter) callback;
    }

    @Override
    public boolean onKey(KeyEvent event) {
        // Returning false leaves every key event unhandled here.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchSuggestionBinding.inflate(inflater, container, false);
        SearchSuggestionController controller = new SearchSuggestionController(getContext());
        controller.setFragment(this);
        presenter.bindView(controller);
        binding.setViewModel(controller);
        binding.suggestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.suggestionList.setAdapter(controller.getSuggestionAdapter());
        // 搜索框为空时显示搜索历史和热门推荐
        controller.updateQuery("");
        return binding.getRoot();
    }
}
