/*
 * Shows one topic as a horizontal list of its videos, with the topic itself bound into the layout.
 * initView reads the "topic_id" and "from_page" arguments, hooks up item clicks and reports the
 * visit. The loader fetches each page through CallbackRegistry.fetchTopicDetail, and
 * TopicDetailParser unwraps the items and stores the topic in topicDetail as a side effect. On
 * refresh, the binding receives that topic and the adapter's items are replaced; on load-more,
 * non-empty pages are appended. Clicking an item opens its video detail.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.PagedListLoader;
import com.valritix.tv.adapter.TopicDetailAdapter;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.CallbackRegistry;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.TopicDetailData;
import com.valritix.tv.data.model.TopicDetailItemMd;
import com.valritix.tv.data.model.TopicDetailMd;
import com.valritix.tv.databinding.TopicDetailBinding;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.widgetlib.widget.ItemDecorationBuilder;

import java.util.ArrayList;

/**
 * 专题详情：封面、标题和专题下的视频
 */
public class TopicDetailFragment extends BaseListFragment implements BaseListAdapter.OnItemClickListener {
    private String topicId;
    private String fromPage;
    /**
     * Assigned only in TopicDetailParser.parseData, and only when the response holds a full item
     * list; otherwise it keeps its previous value, which is null at first.
     */
    private TopicDetailMd topicDetail;

    @Override
    public BaseListAdapter createAdapter() {
        return new TopicDetailAdapter();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The list scrolls horizontally, in normal order.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        stateView = ((TopicDetailBinding) getBinding()).stateView;
        // Requires arguments; getArguments() is null for a fragment created without them, and this
        // line would then throw.
        topicId = getArguments().getString("topic_id");
        // Defaults to "home" when the caller gave no "from_page".
        fromPage = getArguments().getString("from_page", "home");
        adapter.setOnItemClickListener(this);
        StatsReporter.getInstance().reportTopic(fromPage, topicId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ItemDecorationBuilder builder = new ItemDecorationBuilder(getActivity());
        builder.setBackgroundRes(R.drawable.item_border_bg);
        // Attached to recyclerView here, after super.onActivityCreated, with the item_border_bg
        // background.
        builder.attachTo(recyclerView);
    }

    @Override
    public void onItemClick(View v, int pos) {
        // The cast holds because this fragment's adapter only ever receives TopicDetailItemMd
        // lists from the parser.
        TopicDetailItemMd item = (TopicDetailItemMd) adapter.getItem(pos);
        IntentNavigator.openVideoDetailById(getActivity(), item.getThemeId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_detail;
    }

    @Override
    public ListCallback createLoader() {
        return new TopicDetailCallback();
    }

    public class TopicDetailCallback extends ListCallback<TopicDetailItemMd> {

        @Override
        protected void onRequestSuccess(RequestMode requestMode, ArrayList<TopicDetailItemMd> items) {
            super.onRequestSuccess(requestMode, items);
            // On refresh, the binding gets the topic last stored by the parser, which stays null
            // if no page has yet parsed.
            if (requestMode == RequestMode.REFRESH) {
                ((TopicDetailBinding) getBinding()).setItem(topicDetail);
                if (adapter != null) {
                    adapter.setItems(items);
                }
            } else if (requestMode == RequestMode.LOAD_MORE) {
                // An empty or null page adds nothing, so the list keeps its current items.
                if (items != null && items.size() > 0) {
                    adapter.addItems(items);
                }
            }
        }

        @Override
        public void loadData(ResultCallback callback) {
            // Requests the page number getCurrentPage reports for this topic.
            CallbackRegistry.fetchTopicDetail(topicId, getCurrentPage(), new TopicDetailParser(callback));
        }
    }

    protected class TopicDetailParser extends ApiCallbacks.BaseParser<ArrayList<TopicDetailItemMd>, TopicDetailData> {
        public TopicDetailParser(PagedListLoader.ResultCallback callback) {
            super(callback);
        }

        @Override
        protected ArrayList<TopicDetailItemMd> parseData(BaseData responseData) {
            TopicDetailData data = (TopicDetailData) responseData;
            // A missing response, topic or item list at any level gives an empty list and leaves
            // topicDetail unchanged.
            if (data != null && data.topicDetailMd != null && data.topicDetailMd.topicDetailItemMds != null) {
                topicDetail = data.topicDetailMd;
                return topicDetail.topicDetailItemMds;
            }
            return new ArrayList<TopicDetailItemMd>();
        }
    }
}
