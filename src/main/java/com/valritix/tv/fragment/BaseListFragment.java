/*
 * Base for list screens that find a MultiStateView, a RecyclerView and a retry view in the layout,
 * wire an adapter and a paging loader from abstract factories, and switch between loading,
 * content, empty and error states as requests finish. initView builds everything.
 * onActivityCreated then calls reload, which starts the first refresh, and scrolling near the end
 * calls onLoadMore for the next page. The inner ListCallback reads the fragment's stateView and
 * adapter directly, so subclasses extend it to fill the adapter after the base state handling has
 * run.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.PagedListLoader;
import com.valritix.tv.widget.LoadMoreScrollListener;

import java.util.ArrayList;

public abstract class BaseListFragment extends BaseFragment implements LoadMoreScrollListener.OnLoadMoreListener {

	protected MultiStateView stateView;
	protected RecyclerView recyclerView;
	protected LoadMoreScrollListener scrollListener;
	protected BaseListAdapter adapter;
	protected TextView retryButton;
	protected RecyclerView.LayoutManager layoutManager;
	protected PagedListLoader loader;
	protected TextView emptyTitle;

	public abstract BaseListAdapter createAdapter();

	public abstract ListCallback createLoader();

	@Override
	public void initView(View view) {
		stateView = view.findViewById(R.id.multi_state_view);
		retryButton = view.findViewById(R.id.retry);
		if(retryButton != null){
			retryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reload();
				}
			});
		}
		emptyTitle = view.findViewById(R.id.empty_title);
		recyclerView = view.findViewById(R.id.recycler_view);
		// Layouts may name the list menu_recycler_view instead; if neither id exists, the next
		// line throws.
		if(recyclerView == null){
			recyclerView = view.findViewById(R.id.menu_recycler_view);
		}
		recyclerView.setHasFixedSize(true);
		// The layout manager is set before the adapter; subclasses may swap it later in their own
		// initView.
		layoutManager = createLayoutManager();
		recyclerView.setLayoutManager(layoutManager);
		adapter = createAdapter();
		recyclerView.setAdapter(adapter);
		scrollListener = new LoadMoreScrollListener();
		scrollListener.setLoadMoreListener(this);
		recyclerView.addOnScrollListener(scrollListener);
		// May be null for subclasses that do not page, which is why onLoadMore checks it.
		loader = createLoader();
	}
	
	public void setEmptyTitle(int emptyStringRes){
		if(emptyTitle != null){
			emptyTitle.setText(emptyStringRes);
		}
	}
	
	public void reload(){
		// The loading view is shown only when nothing is listed, so a refresh over existing items
		// keeps them visible.
		if(stateView != null && adapter.getItemCount() == 0){
			stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
		}
		loader.refresh();
	}
	
	public RecyclerView.LayoutManager createLayoutManager(){
		return new LinearLayoutManager(getActivity());
	}
	
	public boolean shouldLoadMore(){
		return true;
	}

	@Override
	public void onLoadMore() {
		if(shouldLoadMore() && loader != null){
			loader.loadMore();
		}
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        this.reload();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropped with the view; ListCallback checks adapter for null before using it after this
		// point.
		loader = null;
		adapter = null;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	public abstract class ListCallback<T> extends PagedListLoader<T> {
		
		public ListCallback() {
		}

		@Override
		public void loadData(ResultCallback callback) {
		}

		@Override
		protected void onRequestStart(RequestMode requestMode) {
			super.onRequestStart(requestMode);
		}

		@Override
		protected void onRequestError(RequestMode requestMode, Throwable error) {
			super.onRequestError(requestMode, error);
			// If items are already shown, a failed request such as a load-more keeps them on
			// screen; the error view appears only when the list is empty.
			if(stateView != null){
				boolean hasItems = adapter != null && adapter.getItemCount() > 0;
				stateView.setViewState(hasItems ? MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_ERROR);
			}
			
		}

		@Override
		protected void onRequestSuccess(RequestMode requestMode,
				ArrayList<T> items) {
			super.onRequestSuccess(requestMode, items);
			if(stateView != null){
				boolean success = items != null && items.size() != 0;
				if(success){
					stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
				}else{
					// An empty result means the data is empty only on REFRESH. On LOAD_MORE it
					// just marks the end: page 3 returning 0 items keeps the first two pages shown
					// as content.
					int state = requestMode == RequestMode.REFRESH ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT;
					stateView.setViewState(state);
				}
			}
			
		}
	}
}
