/*
 * Extends the base binding by looking up each home screen view that MainActivity injects. Every
 * lookup is required, so a missing or wrongly typed view fails at bind time with the field named
 * in the message. It runs from ButterKnife.bind in BaseActivity.onCreate, so these fields are set
 * before MainActivity.onCreate continues after super.
 */
package com.valritix.tv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valritix.tv.R;
import com.valritix.tv.widget.ChannelView;
import com.valritix.tv.widget.HomeLiveView;
import com.valritix.tv.widget.RecommendView;
import com.valritix.tv.widget.TopicView;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.mCategoryView = Utils.findRequiredViewAsType(source, R.id.home_category_fragment, "field 'mCategoryView'", ViewGroup.class);
        target.mRecView = Utils.findRequiredViewAsType(source, R.id.rec_scroll_view, "field 'mRecView'", RecommendView.class);
        target.mChannelView = Utils.findRequiredViewAsType(source, R.id.channel_scroll_view, "field 'mChannelView'", ChannelView.class);
        target.mTopicView = Utils.findRequiredViewAsType(source, R.id.topic_scroll_view, "field 'mTopicView'", TopicView.class);
        target.mToolsView = Utils.findRequiredViewAsType(source, R.id.tools_home_view, "field 'mToolsView'", ViewGroup.class);
        // Bound as a plain View, because the activity only changes its visibility and animates it.
        target.mSplashView = Utils.findRequiredView(source, R.id.splash_view, "field 'mSplashView'");
        target.mMarketLogo = Utils.findRequiredViewAsType(source, R.id.market_logo, "field 'mMarketLogo'", ImageView.class);
        target.mHomeLiveView = Utils.findRequiredViewAsType(source, R.id.home_live_view, "field 'mHomeLiveView'", HomeLiveView.class);
    }
}
