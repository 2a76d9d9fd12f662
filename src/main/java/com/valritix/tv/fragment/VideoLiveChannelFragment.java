/*
 * Shows a two-level live TV channel picker: a top-channel list and a paged list of the selected
 * top channel's second-level channels. Top channels are loaded from LiveTopChannelDao or arrive as
 * an RxBus ArrayList event, and both paths lead to bindChannels. bindChannels drops top channels
 * that have no children, indexes every second channel into secondChannelMap, then restores the
 * saved playing channel and focuses its top row. Focusing a top row sends a 300 ms delayed message
 * 0, and handleMessage then resets and refreshes ChannelPageLoader, which slices nine channels per
 * page. Each second-channel row subscribes to RxBus for program-bill updates and for focus events
 * (state 10 or 11) posted by secondChannelSelectListener.
 */
package com.valritix.tv.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.PagedListLoader;
import com.valritix.tv.api.ChannelApi;
import com.valritix.tv.dao.LiveBillItemDao;
import com.valritix.tv.dao.LiveTopChannelDao;
import com.valritix.tv.data.model.LiveBillItemDetail;
import com.valritix.tv.data.model.LiveBillItemMd;
import com.valritix.tv.data.model.LiveSecondChannelMd;
import com.valritix.tv.data.model.LiveTopChannelMd;
import com.valritix.tv.databinding.ItemLiveChannelBinding;
import com.valritix.tv.databinding.LiveTopChannelBinding;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.util.AsyncCallable;
import com.valritix.tv.util.CommonUtil;
import com.valritix.tv.util.RxBus;
import com.valritix.tv.util.RxTasks;
import com.valritix.tv.widget.FocusHelper;
import com.valritix.tv.widget.PercentTextView;
import com.valritix.tv.widget.VideoDetailListener;
import com.valritix.tv.widgetlib.widget.OnChooseKeyListener;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 直播列表
 */

public class VideoLiveChannelFragment extends BaseListFragment implements Handler.Callback {
    /**
     * The top-channel list is bound by view id, while the second list is the base class's
     * recyclerView, cast and assigned in initView.
     */
    @BindView(R.id.top_channel) TvRecyclerView mTopChannelView;
    TvRecyclerView mSecondChannelView;
    private TopChannelAdapter topAdapter;
    private SecondChannelAdapter secondAdapter;
    /**
     * Maps a second channel's id to its model. It is rebuilt by every bindChannels and read by
     * selectDefaultChannel to find the saved channel.
     */
    private SparseArrayCompat<LiveSecondChannelMd> secondChannelMap;
    /**
     * One instance is created in initView and refilled in place by loadChannelsFromDb, but an
     * RxBus top-channel event replaces the reference with the posted list, which bindChannels then
     * prunes in place.
     */
    private ArrayList<LiveTopChannelMd> topChannels;
    /**
     * The top channel whose children ChannelPageLoader pages. The focus listener compares it by
     * reference, so refocusing the same row does not reload.
     */
    private LiveTopChannelMd selectedTopChannel;
    /**
     * Adapter position of the selected top channel. It equals the top index that bindChannels
     * stores, because both count only the kept top channels.
     */
    private int topSelectedPosition;

    /**
     * 已经切换到的频道
     */
    private int playingChannelId = -1;

    /**
     * Consumed by the first onScrolled after scrollToPositionAndFocus; once it is false,
     * earlier-added listeners return immediately.
     */
    private boolean pendingScroll;
    /**
     * Second-list position that last gained focus. SecondChannelViewHolder.bind requests focus on
     * the row bound at this position, and focusing a top row clears it.
     */
    private int pendingFocusPosition = -1;

    private LinearLayoutManager topLayoutManager;
    private LinearLayoutManager secondLayoutManager;

    private Subscription mTopChannelSubscription;
    private Subscription mBillSubscription;
    /**
     * Delivers the debounced message 0 to handleMessage on this fragment. It is created at the end
     * of initView.
     */
    private Handler handler;
    private VideoDetailListener channelSelectListener;

    /**
     * Persisting the id lets selectDefaultChannel restore this channel the next time channels are
     * bound.
     */
    private void setPlayingChannelId(int channelId) {
        this.playingChannelId = channelId;
        AppPreferences.setSecondChannel(playingChannelId);
    }

    /**
     * Keys for the second list: left, up and down return true and right returns false. The default
     * focus view is the selected top row, which is null if that row is not laid out.
     */
    OnChooseKeyListener secondChannelKeyListener = new OnChooseKeyListener() {
        @Override
        public boolean onLeftKey(View focused) {
            return true;
        }

        @Override
        public boolean onRightKey(View focused) {
            return false;
        }

        @Override
        public boolean onUpKey(View focused) {
            return true;
        }

        @Override
        public boolean onDownKey(View focused) {
            return true;
        }

        @Override
        public View getDefaultFocusView() {
            return topLayoutManager.findViewByPosition(topSelectedPosition);
        }
    };

    /**
     * Keys for the top list: left returns false and the rest return true. The default focus view
     * is the first visible second-channel row.
     */
    OnChooseKeyListener topChannelKeyListener = new OnChooseKeyListener() {
        @Override
        public boolean onLeftKey(View focused) {
            return false;
        }

        @Override
        public boolean onRightKey(View focused) {
            return true;
        }

        @Override
        public boolean onUpKey(View focused) {
            return true;
        }

        @Override
        public boolean onDownKey(View focused) {
            return true;
        }

        @Override
        public View getDefaultFocusView() {
            return secondLayoutManager.findViewByPosition(secondLayoutManager.findFirstVisibleItemPosition());
        }
    };

    /**
     * 一级频道的选择监听器
     */
    private BaseListAdapter.ItemFocusListener topChannelSelectListener = new BaseListAdapter.ItemFocusListener() {
        @Override
        public void onItemFocus(View v, boolean hasFocus, int position) {
            if (hasFocus) {

                // 清除待聚焦的二级频道位置
                int pendingPosition = pendingFocusPosition;
                // Clearing it stops a later rebind of the second list from pulling focus back into
                // it after the user moved to the top list.
                if (pendingPosition != -1) {
                    pendingFocusPosition = -1;
                }

                v.setSelected(true);
                topSelectedPosition = position;


                LiveTopChannelMd newSelectedChannel = (LiveTopChannelMd) topAdapter.getItem(position);
                if (newSelectedChannel == null) {
                    return;
                }
                // Reference comparison, so refocusing the current top channel schedules no reload.
                if (selectedTopChannel != newSelectedChannel) {
                    selectedTopChannel = newSelectedChannel;

                    // 延迟刷新二级频道列表
                    handler.removeMessages(0);
                    // Debounce: dropping any queued message 0 first means fast moves refresh once,
                    // for the last row. Example: focus A, then B 100 ms later; A's message is
                    // removed and only B's runs, 300 ms after B.
                    handler.sendEmptyMessageDelayed(0, 300);
                }

            } else {
                v.setSelected(false);
            }
        }

    };

    /**
     * 二级频道的选择监听器
     */
    private BaseListAdapter.ItemFocusListener secondChannelSelectListener = new BaseListAdapter.ItemFocusListener() {
        @Override
        public void onItemFocus(View v, boolean hasFocus, int position) {
            // Subscribers in SecondChannelViewHolder compare this item's type with the position
            // their row was bound at.
            BaseListAdapter.GridSpanItem spanItem = new BaseListAdapter.GridSpanItem(position);
            if (hasFocus) {

                // 进入二级频道时，让一级频道保持选中状态
                View topChannelItem = topLayoutManager.findViewByPosition(topSelectedPosition);
                if (topChannelItem != null) {
                    topChannelItem.setSelected(true);
                }

                // Remembered so that a rebind of this position, for example after scrolling,
                // requests focus on it again.
                pendingFocusPosition = position;
                // The row subscribers treat 10 as focus gained and 11 as focus lost, applying the
                // selected or normal text style.
                spanItem.state = 10;
                RxBus.getInstance().post(spanItem);
            } else {
                spanItem.state = 11;
                RxBus.getInstance().post(spanItem);
            }
        }
    };

    private BaseListAdapter.OnItemClickListener secondChannelClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            LiveSecondChannelMd channel = (LiveSecondChannelMd) secondAdapter.getItem(position);
            if (channelSelectListener != null) {
                channelSelectListener.onChannelSelected(channel);
            }
            // Saved as the default for the next bind; the selected highlight comes from
            // playingChannelId when a row is bound.
            setPlayingChannelId(channel.getChannelId());
        }
    };

    /**
     * Scrolls to a position, then on the first scroll callback shifts the target row to the top
     * edge by its top offset and optionally focuses it. focusPosition always searches the top
     * list's layout manager.
     */
    private void scrollToPositionAndFocus(RecyclerView recyclerView, final int position, final boolean
            shouldRequestFocus) {
        pendingScroll = true;
        // A listener is added on every call; the shared pendingScroll flag makes only the first
        // onScrolled after the latest call act.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!pendingScroll) {
                    return;
                }
                pendingScroll = false;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Example: target 7 with first visible 5 gives child index 2; getChildAt(2) is the
                // target, and scrollBy its top moves it to the top edge.
                int childIndex = position - firstVisiblePosition;
                if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                    View view = recyclerView.getChildAt(childIndex);
                    recyclerView.scrollBy(0, view.getTop());
                    if (shouldRequestFocus) {
                        focusPosition(position);
                    }
                }
            }
        });
        // Focus is also requested right away, so a row that is already laid out gets focus; the
        // listener repeats it after aligning.
        recyclerView.scrollToPosition(position);
        if (shouldRequestFocus) {
            focusPosition(position);
        }
    }

    /**
     * 上报频道ID
     */
    private void reportChannelIds(ArrayList<LiveSecondChannelMd> list) {
        // Builds a comma-joined id string; a null entry leaves an empty slot, so ids 3, null and 5
        // give "3,,5".
        StringBuilder channelIds = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                channelIds.append(",");
            }
            LiveSecondChannelMd channel = list.get(i);
            if (channel != null) {
                channelIds.append(channel.getChannelId());
            }
        }
        ChannelApi.reportChannels(channelIds.toString());
    }

    /**
     * Does nothing if the row at the position is not currently laid out.
     */
    private void focusPosition(int position) {
        final View view = topLayoutManager.findViewByPosition(position);
        LogUtils.d("view:" + view + " pos:" + position);
        if (view != null) {
            view.requestFocus();
        }
    }


    /**
     * 订阅一级频道的更新事件
     */
    private void subscribeTopChannels() {
        // Bill updates use the same ArrayList event type, so only lists whose first element is a
        // LiveTopChannelMd are taken. The posted list itself is kept and later pruned.
        mTopChannelSubscription = RxBus.getInstance().toObservable(ArrayList.class).subscribe(new Action1<ArrayList>() {
            @Override
            public void call(ArrayList list) {
                if (list != null && list.size() > 0 && list.get(0) instanceof LiveTopChannelMd) {
                    topChannels = list;
                    bindChannels();
                }
            }
        });
    }

    /**
     * 从数据库加载一级频道
     */
    private void loadChannelsFromDb() {

        // compute refills the existing topChannels in place from the DAO and returns null;
        // onSuccess therefore checks topChannels, not the result.
        mBillSubscription = RxTasks.subscribeCreate(new AsyncCallable<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (topChannels != null && topChannels.size() > 0) {
                    bindChannels();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public Object compute() {
                List<LiveTopChannelMd> allChannels = LiveTopChannelDao.getInstance().getAllTopChannels();
                // Clear then addAll keeps the same list instance that other code holds.
                topChannels.clear();
                topChannels.addAll(allChannels);
                return null;
            }
        });

    }

    /**
     * 绑定一级频道数据
     */
    private void bindChannels() {
        // A null or empty list does nothing, so the current adapters keep their data.
        if (topChannels != null && topChannels.size() > 0) {
            // Cleared so ids of channels that are gone cannot be found by selectDefaultChannel.
            secondChannelMap.clear();

            // 从topChannels中剔除没有二级频道的数据
            Iterator<LiveTopChannelMd> iterator = topChannels.iterator();

            // Counts only kept top channels. Example: A (2 children), B (none), C (1) gives B
            // removed, A at index 0 with children 0 and 1, C at index 1 with child 0.
            int topChannelIndex = 0;
            while (iterator.hasNext()) {
                LiveTopChannelMd topChannel = iterator.next();
                ArrayList<LiveSecondChannelMd> secondChannels = topChannel.getChannels();
                if (secondChannels != null && secondChannels.size() > 0) {
                    int secondChannelIndex = 0;
                    for (LiveSecondChannelMd secondChannel : secondChannels) {
                        secondChannel.setTopChannelIndex(topChannelIndex);
                        secondChannel.setSecondChannelIndex(secondChannelIndex);
                        // A duplicate channel id overwrites the earlier entry, so the last
                        // occurrence wins in the map.
                        secondChannelMap.put(secondChannel.getChannelId(), secondChannel);
                        secondChannelIndex++;
                    }
                    topChannelIndex++;
                } else {
                    iterator.remove();
                }
            }

            // 选定默认频道
            selectDefaultChannel();
        }
    }

    /**
     * 默认选中的频道
     */
    private void selectDefaultChannel() {
        // Needs topChannels non-empty with children on the first entry, which the pruning in
        // bindChannels ensures.
        playingChannelId = AppPreferences.getSecondChannel();
        if (playingChannelId == -1) {
            // 上次播放的频道没有被记录，使用第一个频道作为默认频道
            playingChannelId = topChannels.get(0).getChannels().get(0).getChannelId();
        }
        LiveSecondChannelMd selectedChannel = secondChannelMap.get(playingChannelId);
        // The saved id may belong to a channel no longer listed; falling back to the first child
        // keeps selectedChannel non-null.
        if (selectedChannel == null) {
            // 上次播放的频道已不在列表中，使用第一个频道
            playingChannelId = topChannels.get(0).getChannels().get(0).getChannelId();
            selectedChannel = secondChannelMap.get(playingChannelId);
        }
        topSelectedPosition = selectedChannel.getTopChannelIndex();
        selectedTopChannel = topChannels.get(this.topSelectedPosition);
        // Refresh pages from the new selectedTopChannel before the top adapter is given its data.
        loader.refresh();
        topAdapter.setData(topChannels);
        // Scrolling and focusing wait until the top list's animation ends.
        FocusHelper.doOnAnimationEnd(mTopChannelView, new FocusHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                scrollToPositionAndFocus(mTopChannelView, topSelectedPosition, true);
            }
        });
    }

    @Override
    public void reload() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_channel;
    }

    /**
     * The base class supplies recyclerView, layoutManager and the adapter from createAdapter, and
     * these casts depend on those types.
     */
    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mSecondChannelView = (TvRecyclerView) recyclerView;
        secondLayoutManager = (LinearLayoutManager) layoutManager;

        // Must exist before loadChannelsFromDb, whose compute clears and refills it.
        topChannels = new ArrayList<>();
        secondChannelMap = new SparseArrayCompat<>();

        topAdapter = new TopChannelAdapter();
        topAdapter.setItemFocusListener(topChannelSelectListener);
        topLayoutManager = new LinearLayoutManager(getActivity());
        mTopChannelView.setLayoutManager(topLayoutManager);
        mTopChannelView.setAdapter(topAdapter);
        mTopChannelView.setOnChooseKeyListenerListener(topChannelKeyListener);

        secondAdapter = (SecondChannelAdapter) adapter;
        secondAdapter.setItemFocusListener(secondChannelSelectListener);
        secondAdapter.setOnItemClickListener(secondChannelClickListener);
        mSecondChannelView.setOnChooseKeyListenerListener(secondChannelKeyListener);

        loadChannelsFromDb();
        // The top focus listener posts to this handler.
        handler = new Handler(this);
    }

    public void setChannelSelectListener(VideoDetailListener channelSelectListener) {
        this.channelSelectListener = channelSelectListener;
    }

    public class TopChannelAdapter extends BaseListAdapter {
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new TopChannelViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_live_top_channel, parent,
                    (false)));
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public class TopChannelViewHolder extends BaseBindingViewHolder {
            public TopChannelViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            @Override
            public void bind(int position) {
                LiveTopChannelMd channel = (LiveTopChannelMd) getItem(position);
                LiveTopChannelBinding binding = (LiveTopChannelBinding) getBinding();
                View itemView = binding.getRoot();
                // Highlights the row whose position equals topSelectedPosition.
                itemView.setSelected(position == topSelectedPosition);
                binding.setChannel(channel);
                binding.executePendingBindings();
            }

        }

    }

    public class SecondChannelAdapter extends BaseListAdapter {

        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            return new SecondChannelViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_live_channel, parent, (false)));
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * 二级频道的ViewHolder
         */
        public class SecondChannelViewHolder extends BaseBindingViewHolder {
            /**
             * Per-row subscriptions, released at the start of each bind so a recycled row stops
             * reacting to its previous channel.
             */
            private Subscription nameSubscription;
            private Subscription billSubscription;
            private Subscription selectSubscription;

            public SecondChannelViewHolder(ViewDataBinding binding) {
                super(binding);
            }


            @Override
            public void bind(final int position) {
                final LiveSecondChannelMd channel = (LiveSecondChannelMd) getItem(position);
                final ItemLiveChannelBinding binding = (ItemLiveChannelBinding) getBinding();
                // the row's subscriptions for the channel it showed before
                RxTasks.unsubscribeQuietly(nameSubscription);
                RxTasks.unsubscribeQuietly(billSubscription);
                RxTasks.unsubscribeQuietly(selectSubscription);
                // Restores focus to the row the user was on when it is bound again.
                if (pendingFocusPosition == position) {
                    mSecondChannelView.scrollToPosition(position);
                    View view = binding.getRoot();
                    view.requestFocus();
                }
                View view = binding.getRoot();
                // Marks the row playing when its id equals playingChannelId.
                view.setSelected(channel.getChannelId() == playingChannelId);
                binding.setName(channel.getChannelName());
                // Clears the info so a recycled row does not show the previous channel's title
                // until the lookup finishes.
                binding.setInfo(null);
                binding.executePendingBindings();
                // Looks up the bill by the channel id as a string; onSuccess ignores results that
                // are not ArrayLists and unsubscribes after setting the title.
                nameSubscription = RxTasks.subscribeCreate(new AsyncCallable<Object>() {
                    @Override
                    public Object compute() {
                        LiveBillItemDao dao = LiveBillItemDao.getInstance();
                        LiveBillItemMd billItem = dao.findById(String.valueOf(channel.getChannelId()));
                        return billItem.getBills();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (result == null || !(result instanceof ArrayList)) {
                            return;
                        }
                        ArrayList list = (ArrayList) result;
                        String title = findCurrentBillTitle(list);
                        binding.setInfo(title);
                        RxTasks.unsubscribeQuietly(nameSubscription);
                    }
                });

                // Listens for posted bill lists whose first item is a LiveBillItemMd, matches this
                // channel's id as a string, and unsubscribes after the first match.
                billSubscription = RxBus.getInstance().toObservable(ArrayList.class).subscribe(new Action1<ArrayList>() {
                    @Override
                    public void call(ArrayList list) {
                        if (list == null || list.size() <= 0 || !(list.get(0) instanceof LiveBillItemMd)) {
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            LiveBillItemMd item = (LiveBillItemMd) list.get(i);
                            if (item != null && item.getChannelId().equals(String.valueOf(channel.getChannelId()))) {
                                binding.setInfo(findCurrentBillTitle(item.getBills()));
                                RxTasks.unsubscribeQuietly(billSubscription);
                            }
                        }
                    }
                });
                // The position is captured at bind time, so the row reacts only to focus events
                // for that position.
                selectSubscription = RxBus.getInstance().toObservable(BaseListAdapter.GridSpanItem.class).subscribe(
                        new Action1<BaseListAdapter.GridSpanItem>() {
                    @Override
                    public void call(BaseListAdapter.GridSpanItem spanItem) {
                        if (spanItem.type == position) {
                            if (spanItem.state == 10) {
                                setChannelSelected(binding.nameView, true);
                                setChannelSelected(binding.infoView, true);
                            } else if (spanItem.state == 11) {
                                setChannelSelected(binding.nameView, false);
                                setChannelSelected(binding.infoView, false);
                            }

                        }
                    }
                });

            }

        }

        /**
         * 从节目列表寻找当前正在播放的节目标题
         */
        private String findCurrentBillTitle(ArrayList<LiveBillItemDetail> list) {
            // Returns the title of the first entry with start < now <= end. Example: for
            // 20:00–21:00, exactly 20:00 is skipped and exactly 21:00 matches. It returns null for
            // a null list or when nothing matches.
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    LiveBillItemDetail detail = list.get(i);
                    long currentTime = System.currentTimeMillis();
                    long startTime = CommonUtil.parseTimeMillis(detail.getPlayTime());
                    long endTime = CommonUtil.parseTimeMillis(detail.getEndTime());
                    if (currentTime <= startTime || currentTime > endTime) {
                        continue;
                    }
                    return detail.getTitle();
                }
            }
            return null;
        }

        /**
         * 设置频道条目的选中状态
         */
        private void setChannelSelected(PercentTextView view, boolean selected) {
            if (selected) {
                // 选中
                view.applySelectedStyle();
            } else {
                // 取消选中
                view.applyNormalStyle();
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new SecondChannelAdapter();
    }

    @Override
    public ListCallback createLoader() {
        return new ChannelPageLoader();
    }

    public class ChannelPageLoader extends ListCallback {

        @Override
        protected void onRequestSuccess(PagedListLoader.RequestMode mode, ArrayList data) {
            super.onRequestSuccess(mode, data);
            // REFRESH replaces the rows; LOAD_MORE appends only a non-empty page.
            if (mode == PagedListLoader.RequestMode.REFRESH) {
                secondAdapter.setData(data);
            } else if (mode == PagedListLoader.RequestMode.LOAD_MORE) {
                if (data != null && data.size() > 0) {
                    secondAdapter.addItems(data);
                }
            }
        }

        /**
         * 按照分页原理加载数据，每页9个频道
         */
        @Override
        public void loadData(PagedListLoader.ResultCallback callback) {
            // Example with 12 channels: page 2 gives index 1, start 9, end 17 clamped to 11, so 3
            // channels. Page 3 gives start 18 >= 12 and returns without calling the callback.
            int currentPage = getCurrentPage() - 1;
            ArrayList<LiveSecondChannelMd> channels = selectedTopChannel.getChannels();
            // A top channel without a children list returns without calling the callback.
            if (channels == null) {
                return;
            }
            int startIndex = currentPage * 9;
            int endIndex = currentPage * 9 + 9 - 1;
            if (endIndex > channels.size() - 1) {
                endIndex = channels.size() - 1;
            }
            // 如果已加载了全部数据，不再重复加载
            if (startIndex >= channels.size()) {
                return;
            }
            // Copied into a new list so the adapter does not hold a subList view of the model's
            // list.
            List<LiveSecondChannelMd> currentPageChannels = channels.subList(startIndex, endIndex + 1);
            ArrayList<LiveSecondChannelMd> pageChannels = new ArrayList<>();
            pageChannels.addAll(currentPageChannels);
            callback.onLoadComplete(pageChannels);

            // 在加载完成频道后，进行上报
            reportChannelIds(pageChannels);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 0 scrolls the second list to the top, resets paging and refreshes from the first
        // page; false is returned for every message.
        switch (msg.what) {
            case 0:
                mSecondChannelView.scrollTo(0, 0);
                loader.resetPage();
                loader.refresh();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The top-channel event subscription starts once the activity is created.
        subscribeTopChannels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the fragment-level subscriptions.
        RxTasks.unsubscribeQuietly(mTopChannelSubscription);
        RxTasks.unsubscribeQuietly(mBillSubscription);
    }

}
