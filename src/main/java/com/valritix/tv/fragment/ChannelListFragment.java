/*
 * Hosts the search result screen: a channel list, a two-column result grid and a five-column
 * recommendation grid. All three are fed by adapters from a SearchResultController that
 * onCreateView creates with this fragment and registers with the presenter. setPresenter must run
 * before onCreateView, because onCreateView calls bindView on the presenter it stored. The other
 * public methods scroll the result grid, redraw two channel rows and ask the presenter for the
 * next page.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.base.ApiCallback;
import com.valritix.tv.base.KeyHandler;
import com.valritix.tv.controller.SearchPresenter;
import com.valritix.tv.databinding.FragmentSearchResultBinding;
import com.valritix.tv.search.SearchResultController;
import com.valritix.tv.widgetlib.widget.ItemDecorationBuilder;

/**
 * 搜索结果：频道筛选、结果列表，没有结果时的推荐列表
 */
public class ChannelListFragment extends Fragment implements KeyHandler<FragmentSearchResultBinding> {
    private static final int RESULT_SPAN_COUNT = 2;
    private static final int RECOMMEND_SPAN_COUNT = 5;
    private FragmentSearchResultBinding binding;
    private SearchPresenter presenter;
    private SearchResultController controller;

    public FragmentSearchResultBinding getBinding() {
        return binding;
    }

    /**
     * 焦点移到结果列表的最后几行时加载下一页
     */
    public void onPageScrolled(int position, int count, int rows) {
        // Loads more once the focus is within rows grid rows of the end. For example, with 2
        // columns and rows = 3, position 14 of count 20 gives 14 + 6 = 20 >= 20, so the next page
        // loads, while position 13 does not.
        if (position + rows * RESULT_SPAN_COUNT >= count) {
            presenter.loadNextPage(controller.getState());
        }
    }

    public void scrollToPosition(int position) {
        binding.resultList.scrollToPosition(position);
    }

    public void updateSelection(int selectedIndex, int currentPos) {
        // Both the previously selected row and the new one are redrawn so the highlight moves;
        // passing the same index twice just redraws one row twice.
        binding.channelList.getAdapter().notifyItemChanged(selectedIndex);
        binding.channelList.getAdapter().notifyItemChanged(currentPos);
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
        binding = FragmentSearchResultBinding.inflate(inflater, container, false);
        controller = new SearchResultController(this);
        presenter.bindView(controller);
        binding.setViewModel(controller);
        binding.channelList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.channelList.setAdapter(controller.getChannelAdapter());
        binding.resultList.setSpanCount(RESULT_SPAN_COUNT);
        binding.resultList.setAdapter(controller.getResultAdapter());
        ItemDecorationBuilder builder = new ItemDecorationBuilder(getActivity());
        builder.setBackgroundRes(R.drawable.item_border_bg);
        builder.attachTo(binding.resultList);
        binding.recommendList.setLayoutManager(new GridLayoutManager(getContext(), RECOMMEND_SPAN_COUNT));
        binding.recommendList.setAdapter(controller.getVideoAdapter());
        return binding.getRoot();
    }
}
