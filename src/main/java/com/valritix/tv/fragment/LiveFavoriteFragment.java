/*
 * Feeds RecyclerListFragment with LiveSecondChannelMd records read from the LiveSecondChannelDao
 * singleton, deletes one record or all of them through that same instance, and sets its own
 * empty-list title.
 */
package com.valritix.tv.fragment;

import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.dao.LiveSecondChannelDao;
import com.valritix.tv.data.model.LiveSecondChannelMd;

import java.util.List;

public class LiveFavoriteFragment extends RecyclerListFragment {
    @Override
    public void initView(View root) {
        super.initView(root);
        setEmptyTitle(R.string.favorite_text_empty);
    }

    @Override
    protected void removeItem(Object item) {
        // The cast throws ClassCastException if the item passed in is anything other than a
        // LiveSecondChannelMd.
        LiveSecondChannelMd md = (LiveSecondChannelMd) item;
        LiveSecondChannelDao.getInstance().delete(md);

    }

    @Override
    public int getListItemType() {
        return 2;
    }

    @Override
    protected List queryItems() {
        return LiveSecondChannelDao.getInstance().getAllSecondChannels();
    }

    @Override
    protected void deleteAll() {
        LiveSecondChannelDao.getInstance().deleteAll();
    }
}
