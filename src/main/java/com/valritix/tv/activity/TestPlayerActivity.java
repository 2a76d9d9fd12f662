/*
 * Loads live channels for a fixed list of platform ids into a two-column grid and, when one is
 * clicked, plays that channel's first stream through the engine held by P2pManager. A click stores
 * the stream URL in streamUrl and calls startPlaybackWhenReady. If the engine is ready, playback
 * starts at once. Otherwise ReadyReceiver is registered for the ready broadcast and the engine is
 * initialised, and the receiver unregisters itself and starts playback when the broadcast arrives.
 * playLiveStream turns the stored URL into a play URL and opens it through IntentNavigator.
 */
package com.valritix.tv.activity;

import android.databinding.ViewDataBinding;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.ChannelApi;
import com.valritix.tv.api.MiscApi;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.LiveData;
import com.valritix.tv.data.model.LiveSecondChannelMd;
import com.valritix.tv.data.model.LiveTopChannelMd;
import com.valritix.tv.databinding.ItemHomeRecTitleBinding;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.util.P2pManager;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

public class TestPlayerActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener {

    private P2pManager cdeManager;
    /**
     * Written by onItemClick and read later by playLiveStream, possibly from the ready broadcast,
     * so a second click before the engine is ready replaces the URL that will be played.
     */
    private String streamUrl;

    /**
     * Non-null only while a registration is live; ReadyReceiver clears it after unregistering
     * itself, so onDestroy unregisters at most once.
     */
    private ReadyReceiver readyReceiver;

    @BindView(R.id.recycler_view)
    TvRecyclerView mTvRecyclerView;
    private GridLayoutManager layoutManager;
    private ChannelAdapter channelAdapter;

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_test;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cdeManager = P2pManager.getInstance(this);

        layoutManager = new GridLayoutManager(this, 2);

        mTvRecyclerView.setLayoutManager(layoutManager);
        // Every position takes one of the two columns, so channels fill the grid two per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        channelAdapter = new ChannelAdapter();
        mTvRecyclerView.setAdapter(channelAdapter);

        String platIds = "1,2,3,5,6,7,8,9";
        // Results arrive asynchronously in ChannelDataCallback, which appends them to the adapter.
        ChannelApi.loadLiveChannels(platIds, new ChannelDataCallback());

        channelAdapter.setOnItemClickListener(this);
    }

    /**
     * A receiver is registered only if none is pending, so repeated clicks while waiting do not
     * register it twice; init is still called on each such click.
     */
    private void startPlaybackWhenReady() {
        if (cdeManager.getPlayer().isReady()) {
            playLiveStream();
        } else {
            if (readyReceiver == null) {
                readyReceiver = new ReadyReceiver();
                registerReceiver(readyReceiver, new IntentFilter("com.letv.pp.action.cde_ready"));
            }

            cdeManager.init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only true if the ready broadcast never arrived; after it arrives the receiver has
        // already unregistered itself and cleared the field.
        if (readyReceiver != null) {
            unregisterReceiver(readyReceiver);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Items come from ChannelDataCallback and are cast to LiveSecondChannelMd here; only the
        // first stream returned by the iterator is used.
        this.streamUrl = ((LiveSecondChannelMd) channelAdapter.getItem(position))
            .getStreams().iterator().next().getStreamUrl();
        startPlaybackWhenReady();
    }

    private void playLiveStream() {
        com.letv.pp.util.CdeEngine player = cdeManager.getPlayer();

        // The stored URL goes through P2pManager.appendPlatIds, then the engine's link-protection
        // call, and that result is converted to the final play URL.
        String livePath = P2pManager.appendPlatIds(streamUrl);
        LogUtils.d("CDE live path:" + livePath);

        String playUrl = player.getPlayUrl(player.getLinkProtectedUrl(livePath));

        LogUtils.d("CDE live play url:" + playUrl);

        IntentNavigator.openVideoPath(this, playUrl);

        MiscApi.fetchCdeLogs();
    }

    private class ReadyReceiver extends BroadcastReceiver {
        public ReadyReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters before playing so each registration triggers playback once, and nulls
            // the field so the next click can register a fresh receiver.
            if (intent != null && "com.letv.pp.action.cde_ready".equals(intent.getAction())) {
                unregisterReceiver(this);
                readyReceiver = null;
                playLiveStream();
            }
        }
    }

    private class ChannelDataCallback extends ApiCallbacks.DataCallback {
        public ChannelDataCallback() {
        }

        @Override
        public void onSuccess(BaseData data) {
            super.onSuccess(data);
            LiveData liveData = (LiveData) data;
            // Channels of each top-level group are appended in order, flattening all groups into
            // one list.
            for (LiveTopChannelMd topChannel : liveData.liveItems) {
                channelAdapter.addItems(topChannel.getChannels());
            }
        }
    }

    public class ChannelAdapter extends BaseListAdapter {

        public BaseViewHolder createTitleViewHolder(ViewGroup parent, int viewType) {
            ViewDataBinding binding = android.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_home_rec_title, parent, false);

            return new TitleViewHolder(binding);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets the same title holder.
            return createTitleViewHolder(parent, viewType);
        }

        public class TitleViewHolder extends BaseBindingViewHolder {

            public TitleViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            @Override
            public void bind(int position) {
                LiveSecondChannelMd channel = (LiveSecondChannelMd) ChannelAdapter.this
                    .getItem(position);

                ItemHomeRecTitleBinding binding = (ItemHomeRecTitleBinding) getBinding();
                // Sets binding variable 25 to the channel name and executes pending bindings at
                // once, so a recycled view shows the new name before it is drawn.
                binding.setVariable(25, channel.getChannelName());
                binding.executePendingBindings();
            }
        }
    }
}
