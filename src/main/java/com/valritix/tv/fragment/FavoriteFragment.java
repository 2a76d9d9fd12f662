/*
 * Backs RecyclerListFragment with favourites from FavoriteDao. It lists all favourites, deletes
 * one or all of them, sets the empty-list title, and reports list item type 1, where
 * HistoryFragment uses 0.
 */
package com.valritix.tv.fragment;

import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.dao.FavoriteDao;
import com.valritix.tv.data.model.FavoriteMd;

import java.util.List;

public class FavoriteFragment extends RecyclerListFragment {
	@Override
	public int getListItemType() {
		return 1;
	}

	@Override
	protected void removeItem(Object item) {
		FavoriteDao.getInstance().delete((FavoriteMd) item);
	}

	@Override
	public void initView(View layoutView) {
		super.initView(layoutView);
		setEmptyTitle(R.string.favorite_text_empty);
	}

	@Override
	protected List queryItems() {
		return FavoriteDao.getInstance().getAllFavorites();
	}

	@Override
	protected void deleteAll() {
		FavoriteDao.getInstance().deleteAll();
	}

}
