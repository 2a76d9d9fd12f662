/*
 * Backs RecyclerListFragment with history entries from HistoryDao. It lists them via
 * listLatestPerAid, removes one by its aid, clears all, sets the empty-list title, and reports
 * list item type 0, where FavoriteFragment uses 1.
 */
package com.valritix.tv.fragment;

import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.dao.HistoryDao;
import com.valritix.tv.data.model.HistoryMd;

import java.util.List;

public class HistoryFragment extends RecyclerListFragment{

    @Override
    public void initView(View layoutView) {
        super.initView(layoutView);
        setEmptyTitle(R.string.history_text_empty);
    }

    @Override
    protected void removeItem(Object item) {
        HistoryDao.getInstance().removeByAid((HistoryMd) item);
    }

    @Override
    public int getListItemType() {
        return 0;
    }

    @Override
    protected List queryItems() {
        return HistoryDao.getInstance().listLatestPerAid();
    }

    @Override
    protected void deleteAll() {
        HistoryDao.getInstance().deleteAll();
    }

}
