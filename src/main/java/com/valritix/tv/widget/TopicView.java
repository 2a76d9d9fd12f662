/*
 * Shows a section's topics in a grid 1432 units wide. setData stores the section title and hands
 * the list to TopicAdapter, which puts a title row first, keeps at most four topics and adds
 * narrow dividers after them. The span lookup gives the title the full width, dividers 20 units
 * and topics 280 units, and a click opens the topic's detail page by theme id. The adapter is
 * created only in initRecycler, which runs after inflation or directly in the code-made
 * constructor, so setData must follow one of them.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.data.model.TopicItemMd;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.widgetlib.widget.TvGridLayoutManagerScrolling;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TopicView extends TvRecyclerView {
    private GridLayoutManager layoutManager;
    private TopicAdapter      adapter;
    /**
     * Read by setItems when it builds the title row, so setData sets it before handing over the
     * list.
     */
    private String            sectionTitle;
    private Context           context;
    
    
    public TopicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }
    
    public TopicView(Context context) {
        super(context, null);
        this.context = context;
        initRecycler(); // no inflation finishes for a view made in code
    }
    
    public TopicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    
    private void initRecycler() {
        setNestedScrollingEnabled(false);
        this.setFocusable(false);
        adapter = new TopicAdapter();
        layoutManager = new TvGridLayoutManagerScrolling(getContext(), 1432);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows (type 1) fill all 1432 units, dividers (type 2) take 20 and anything
                // else takes 280. Four topics with their dividers use 4 × 280 + 4 × 20 = 1200
                // units.
                TopicItemMd item = (TopicItemMd) adapter.getItem(position);
                if (item.getViewType() == 1){
                    return 1432;
                }else if(item.getViewType() == 2){
                    return 20;
                }
                return 280;
            }
        });
        setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(clickListener);
        setAdapter(adapter);
    }
    
    private BaseListAdapter.OnItemClickListener clickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Every clicked position is treated as a topic, and its numeric theme id is passed on
            // as a string.
            TopicItemMd item = (TopicItemMd) adapter.getItem(position);
            IntentNavigator.openTopicDetail(v.getContext(), String.valueOf(item.getThemeId()));
        }
    };
    
    public void setData(List<TopicItemMd> list, String sectionTitle) {
        this.sectionTitle = sectionTitle;
        adapter.setItems(list);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initRecycler();
    }
    
    public class TopicAdapter extends BaseListAdapter {
        /**
         * Type 0 gets the topic layout and type 2 a plain divider view; anything else, including
         * the title type 1, gets the title layout.
         */
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            if (viewType == 0) {
                holder = new TopicItemHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_home_topic, parent, false));
            } else if (viewType == 2) {
                View divider = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_divider, parent, false);
                holder = new DividerViewHolder(divider);
            } else {
                holder = new TopicItemHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_home_rec_title, parent, false));
            }
            return holder;
        }
        
        @Override
        public void setItems(Collection<?> data) {
            if (data != null) {
                // Copies the list, so the caller's list is left as it was.
                List<TopicItemMd> itemMds = new ArrayList<>((List<TopicItemMd>) data);
                TopicItemMd titleItem = new TopicItemMd();
                titleItem.setViewType(1);
                titleItem.setName(sectionTitle);
                itemMds.add(0, titleItem);
                List<TopicItemMd> list = new ArrayList<>();
                for (int i = 0; i < itemMds.size(); i++) {
                    // Stops after index 4, so only the title and at most four topics are kept.
                    if(i > 4)break;
                    list.add(itemMds.get(i));
                    // A divider follows every topic except the last item of the whole list. With
                    // three topics the result is title, t1, divider, t2, divider, t3. With six
                    // topics it is cut after t4, and t4 still gets a divider because it is not the
                    // last item.
                    if (i != 0 && i != itemMds.size() - 1){
                        TopicItemMd divider = new TopicItemMd();
                        divider.setViewType(2);
                        list.add(divider);
                    }
                }
                super.setItems(list);
            }
        }
        
        @Override
        public int getItemViewType(int position) {
            return ((TopicItemMd) getItem(position)).getViewType();
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
        
        public class TopicItemHolder extends BaseBindingViewHolder {
            
            public TopicItemHolder(ViewDataBinding binding) {
                super(binding);
            }
            
            @Override
            public void bind(int position) {
                TopicItemMd itemMd = (TopicItemMd) TopicAdapter.this.getItem(position);
                int        type    = itemMd.getViewType();
                final ViewDataBinding binding  = getBinding();
                // Topic rows bind the whole item and title rows only the name; other types bind
                // nothing before the pending bindings run.
                if (type == 0) {
                    binding.setVariable(38, itemMd);
                }else if (type == 1) {
                    binding.setVariable(25, itemMd.getName());
                }
                binding.executePendingBindings();
            }
        }
    }
    
    
}
