/*
 * Shows a favorite tip on the video detail screen and a button that opens the history and
 * favorites screen. The tip depends on whether the favorites DAO holds this video's aid. It is
 * loaded once in initView and again each time a FavoriteMd is posted on the RxBus. The bus
 * subscription is kept so onDestroy can end it.
 */
package com.valritix.tv.fragment;

import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.dao.FavoriteDao;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.FavoriteMd;
import com.valritix.tv.databinding.VideoDetailFavoriteBinding;
import com.valritix.tv.util.AsyncCallable;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.util.RxBus;
import com.valritix.tv.util.RxTasks;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 视频详情页 收藏
 */
public class VideoDetailFavoriteFragment extends BaseFragment {
    private DetailVideoInfoMd videoInfo;
    private Subscription favoriteSubscription;

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_detail_favorite;
    }

    @Override
    public void initView(View view) {
        videoInfo = (DetailVideoInfoMd) getArguments().getSerializable("video_detail_data");
        ((VideoDetailFavoriteBinding) getBinding()).allFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openHistoryAndFavorites(getActivity(), 0);
            }
        });
        // 详情页收藏或取消收藏后刷新提示
        favoriteSubscription = RxBus.getInstance().toObservable(FavoriteMd.class).subscribe(new Action1<FavoriteMd>() {
            @Override
            public void call(FavoriteMd favoriteMd) {
                // The event's content is ignored; any FavoriteMd triggers a fresh DAO query.
                loadFavoriteState();
            }
        });
        loadFavoriteState();
    }

    private void loadFavoriteState() {
        RxTasks.subscribeAsync(new AsyncCallable<Boolean>() {
            @Override
            public Boolean compute() {
                // The video counts as favorited when the DAO returns a row for the aid, and as not
                // favorited when it returns null.
                return FavoriteDao.getInstance().queryById(videoInfo.getAid()) != null;
            }

            @Override
            public void onSuccess(Boolean favorited) {
                int tip = favorited ? R.string.video_detail_favorite_tip_text : R.string.video_detail_un_favorite_tip_text;
                ((VideoDetailFavoriteBinding) getBinding()).setTitle(getString(tip));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus events from reloading the tip after the fragment is destroyed;
        // the checks skip a subscription that is unset or already ended.
        if (favoriteSubscription != null && !favoriteSubscription.isUnsubscribed()) {
            favoriteSubscription.unsubscribe();
        }
    }
}
