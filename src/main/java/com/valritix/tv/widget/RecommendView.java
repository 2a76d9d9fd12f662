/*
 * Shows one home-page section of recommended items in a grid 1432 units wide. setData stores the
 * section title and passes the list to RecommendAdapter. The adapter sorts the items by position,
 * gives each a layout type by rank, adds history and favorite tiles when exactly seven items
 * arrive, puts a title row first and adds dividers between items. A span lookup turns each row's
 * type into its width, focus swaps a tile's title for a focus title, and a click opens the screen
 * chosen by the item's type or name. The adapter exists only after onFinishInflate, so setData
 * must follow inflation.
 */
package com.valritix.tv.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.valritix.tv.dao.HistoryDao;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.data.model.RecItemMd;
import com.valritix.tv.util.Analytics;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.util.RxBus;
import com.valritix.tv.util.RxTasks;
import com.valritix.tv.widgetlib.widget.TvGridLayoutManagerScrolling;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class RecommendView extends TvRecyclerView {
    private GridLayoutManager layoutManager;
    private RecommendAdapter  adapter;
    /**
     * Read by setItems when it builds the title row, so it must be set before the adapter receives
     * items, as setData does.
     */
    private String            sectionTitle;
    private Context           context;
    /**
     * Adapter position of the history tile at its latest bind; -1 until one is bound.
     */
    private int               highlightPosition = -1;
    
    
    public RecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }
    
    public RecommendView(Context context) {
        super(context, null);
        this.context = context;
    }
    
    public RecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    
    private void initRecycler() {
        setFocusable(false);
        setNestedScrollingEnabled(false);
        adapter = new RecommendAdapter();
        // Each row's span is its width on a 1432-unit scale; for example, a vertical tile followed
        // by a plain divider takes 222 + 20 = 242 units.
        layoutManager = new TvGridLayoutManagerScrolling(getContext(), 1432);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows with no model, or with a type not listed below, take the vertical tile
                // width of 222.
                RecItemMd item = (RecItemMd) adapter.getItem(position);
                if (item != null) {
                    switch (item.getViewType()) {
                        case RecItemMd.VIEW_TYPE_SQUARE:
                            return 222;//SQUARE
                        case RecItemMd.VIEW_TYPE_BIG_SQUARE:
                            return 464;//BIG_SQUARE
                        case RecItemMd.VIEW_TYPE_RECTANGLE_HORIZONTAL:
                            return 464;//HORIZONTAL
                        // The title and the horizontal divider span all 1432 units, so each fills
                        // a row alone.
                        case RecItemMd.VIEW_TYPE_TITLE:
                            return 1432;//TITLE
                        case RecItemMd.VIEW_TYPE_DIVIDER_VERTICAL:
                            return 20;//DIVIDER
                        case RecItemMd.VIEW_TYPE_DIVIDER_HORIZONTAL:
                            return 1432;//SCALED_DIVIDER
                    }
                }
                return 222;//VERTICAL
            }
        });
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        adapter.setItemFocusListener(focusListener);
        adapter.setOnItemClickListener(clickListener);
    }
    
    private BaseListAdapter.ItemFocusListener focusListener = new BaseListAdapter.ItemFocusListener() {
        @Override
        public void onItemFocus(View v, boolean hasFocus, int position) {
            RecItemMd item = (RecItemMd) adapter.getItem(position);
            // Null items and SUBJECT items get no title animation.
            if (item == null || "SUBJECT".equals(item.getType())) {
                return;
            }
            View title      = v.findViewById(R.id.title);
            View focusTitle = v.findViewById(R.id.focus_title);
            // Only layouts with a focus title animate. Both titles are made visible first because
            // the animation hides one of them by alpha or vertical scale, not by visibility.
            if (focusTitle != null) {
                title.setVisibility(VISIBLE);
                focusTitle.setVisibility(VISIBLE);
                animateTitle(title, focusTitle, hasFocus);
            }
        }
    };
    
    private BaseListAdapter.OnItemClickListener clickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            RecItemMd item = (RecItemMd) adapter.getItem(position);
            // SUBJECT items open the topic detail page by subject id. Other items are checked in
            // turn as the history tile, the favorite tile and an H5 page, and anything else opens
            // a video by its aid.
            if ("SUBJECT".equals(item.getType())) {
                IntentNavigator.openTopicDetail(v.getContext(), item.getSubjectId());
                Analytics.logEvent("page_show_home");
            } else {
                // The history and favorite tiles open the same screen, passing 1 and 0
                // respectively.
                if (isHistoryItem(item)) {
                    IntentNavigator.openHistoryAndFavorites(v.getContext(), 1);
                } else if (isFavoriteItem(item)) {
                    IntentNavigator.openHistoryAndFavorites(v.getContext(), 0);
                } else if (isH5Item(item)) {
                    IntentNavigator.openWebView(v.getContext(), item.getH5());
                } else {
                    IntentNavigator.openVideoDetailById(v.getContext(), item.getAid());
                    Analytics.logEvent("page_show_home");
                }
            }
        }
    };
    
    private void animateTitle(View title, View focusTitle, boolean hasFocus) {
        // On focus the plain title fades from 1 to 0 while the focus title grows vertically from 0
        // to 1; on focus loss both run back. pivotY is set to the focus title's height so it grows
        // from its bottom edge, and all three animators play together for 150 ms.
        ObjectAnimator titleAlpha = ObjectAnimator.ofFloat(title, "alpha", new float[]{hasFocus ?
                1.0F : 0.0F, hasFocus ? 0.0F : 1.0F});
        ObjectAnimator focusTitleScale = ObjectAnimator
                .ofFloat(focusTitle, "scaleY", new float[]{hasFocus ? 0.0F : 1.0F,
                        !hasFocus ? 0.0F : 1.0F});
        ObjectAnimator focusTitlePivot = ObjectAnimator.ofFloat(focusTitle, "pivotY", new
                float[]{focusTitle.getHeight()});
        List<Animator> animatorList = new ArrayList<>();
        animatorList.add(titleAlpha);
        animatorList.add(focusTitleScale);
        animatorList.add(focusTitlePivot);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(150).start();
    }
    
    /**
     * Sorts the caller's list in place by position and types items by rank: the first gets 1, the
     * next four get 2 and the rest get 3. With exactly seven items the types are 1, 2, 2, 2, 2, 3,
     * 3. History and favorite tiles of type 0 are then inserted at indexes 5 and 6, giving nine
     * items typed 1, 2, 2, 2, 2, 0, 0, 3, 3.
     */
    private void assignViewTypes(List<RecItemMd> list) {
        Collections.sort(list, new ItemPositionComparator());
        for (int i = 0; i < list.size(); i++) {
            RecItemMd item = list.get(i);
            if (i == 0) {
                item.setViewType(1); //BIG_SQUARE
            } else if (i < 5) {
                item.setViewType(2); //VERTICAL
            } else {
                item.setViewType(3); //horizontal
            }
        }
        if (list.size() == 7) {
            RecItemMd history = new RecItemMd();
            history.setName(context.getString(R.string.history));
            history.setViewType(0);
            // The picture field holds the drawable resource id as text.
            history.setPic(String.valueOf(R.drawable.ic_rec_history));
            list.add(5, history);
            RecItemMd favorite = new RecItemMd();
            favorite.setName(context.getString(R.string.favorite));
            favorite.setViewType(0);
            favorite.setPic(String.valueOf(R.drawable.ic_rec_favorite));
            list.add(6, favorite);
        }
    }
    
    private boolean isHistoryItem(RecItemMd item) {
        // The history tile is recognized by its square view type and by a name equal to the
        // localized history string; isFavoriteItem does the same with the favorite string.
        return item != null && item.getViewType() == RecItemMd.VIEW_TYPE_SQUARE
                && item.getName().equals(context.getString(R.string.history));
    }
    
    private boolean isFavoriteItem(RecItemMd item) {
        return item != null && item.getViewType() == RecItemMd.VIEW_TYPE_SQUARE
                && item.getName().equals(context.getString(R.string.favorite));
    }
    
    private boolean isH5Item(RecItemMd item) {
        return "H5".equals(item.getType());
    }
    
    public void setData(List<RecItemMd> list, String sectionTitle) {
        this.sectionTitle = sectionTitle;
        adapter.setItems(list);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initRecycler();
    }
    
    
    /**
     * createHolder maps view types to layouts: 0 square, 1 big square, 3 horizontal, 4 title, 5 a
     * plain divider and 6 a divider whose height follows its width. Any other type, such as 2,
     * gets the vertical layout.
     */
    public class RecommendAdapter extends BaseListAdapter {
        
        /**
         * One subscription serves the whole adapter. Each bind of a history tile drops the
         * previous subscription, so only the most recently bound history tile receives updates.
         */
        private Subscription subscription;
        
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            if (viewType == 0) {
                holder = new RecItemHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_home_rec_square, parent, false));
            } else if (viewType == 1) {
                holder = new RecItemHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_home_rec_big_square, parent, false));
            } else if (viewType == 3) {
                holder = new RecItemHolder(
                        DataBindingUtil.inflate(
                                LayoutInflater.from(parent.getContext()),
                                R.layout.item_home_rec_horizontal, parent, false));
            } else if (viewType == 4) {
                holder = new RecItemHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_home_rec_title, parent, false));
            } else if (viewType == 5) {
                View divider = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_divider, parent, false);
                holder = new DividerHolder(divider);
            } else if (viewType == 6) {
                View divider = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_divider, parent, false);
                holder = new ScaledDividerHolder(divider);
            } else {
                holder = new RecItemHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_home_rec_vertical, parent, false));
            }
            return holder;
        }
        
        
        @Override
        public void setItems(Collection<?> data) {
            // Null data is ignored and the old items stay. The cast list is changed in place by
            // assignViewTypes and by the title insert, while the adapter receives a new list with
            // dividers added.
            if (data != null) {
                List<RecItemMd> itemMds = (List<RecItemMd>) data;
                assignViewTypes(itemMds);
                RecItemMd titleItem = new RecItemMd();
                titleItem.setViewType(4);//TITLE
                titleItem.setName(sectionTitle);
                itemMds.add(0, titleItem);
                List<RecItemMd> list = new ArrayList<>();
                for (int i = 0; i < itemMds.size(); i++) {
                    list.add(itemMds.get(i));
                    // No divider follows the title at index 0 or the last item. For the nine typed
                    // items above plus the title, dividers follow indexes 1 to 8. The one after
                    // index 5, the fourth vertical tile, gets type 6 and the others type 5.
                    if (i != 0 && i != itemMds.size() - 1) {
                        RecItemMd divider = new RecItemMd();
                        if (i != 5) {
                            divider.setViewType(5);//DIVIDER
                            list.add(divider);
                        } else {
                            divider.setViewType(6);//SCALED_DIVIDER
                            list.add(divider);
                        }
                    }
                }
                super.setItems(list);
            }
        }
        
        @Override
        public int getItemViewType(int position) {
            return ((RecItemMd) getItem(position)).getViewType();
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
        
        public class DividerHolder extends BaseBindingViewHolder {
            private View dividerView;
            
            public DividerHolder(View itemView) {
                super(itemView);
                this.dividerView = itemView;
            }
            
            @Override
            public void bind(int position) {
            
            }
        }
        
        public class ScaledDividerHolder extends BaseBindingViewHolder {
            private View dividerView;
            
            public ScaledDividerHolder(View itemView) {
                super(itemView);
                this.dividerView = itemView;
                // divider height is 20 of the 1432 grid units
                FocusHelper.doOnAnimationEnd(this.dividerView, new FocusHelper.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        int gridWidth = dividerView.getWidth();
                        // Multiplying before dividing keeps integer math from truncating 20 / 1432
                        // to 0: a 1920-pixel-wide divider gets 38400 / 1432 = 26 pixels.
                        int height = 20 * gridWidth / 1432;
                        GridLayoutManager.LayoutParams layoutParams =
                                (GridLayoutManager.LayoutParams) dividerView.getLayoutParams();
                        layoutParams.height = height;
                        dividerView.setLayoutParams(layoutParams);
                    }
                });
            }
            
            @Override
            public void bind(int position) {
                
            }
        }
        
        
        public class RecItemHolder extends BaseBindingViewHolder {
            
            public RecItemHolder(ViewDataBinding binding) {
                super(binding);
            }
            
            @Override
            public void bind(int position) {
                RecItemMd itemMd = (RecItemMd) RecommendAdapter.this.getItem(position);
                int       type   = itemMd.getViewType();
                final ViewDataBinding binding = getBinding();
                // Title rows bind only the name. Every other row binds the whole item, and a
                // square tile recognized as history also binds history data.
                if (type == 4) {
                    binding.setVariable(25, itemMd.getName());
                } else {
                    binding.setVariable(30, itemMd);
                    if (type == 0) {
                        if (isHistoryItem(itemMd)) {
                            highlightPosition = position;
                            // Shows the latest history entry from HistoryDao at once, then
                            // replaces it with each HistoryMd posted on RxBus.
                            binding.setVariable(21, HistoryDao.getInstance().getLatest());
                            RxTasks.unsubscribeQuietly(subscription);
                            subscription = RxBus.getInstance().toObservable(HistoryMd.class)
                                    .subscribe(new Action1<HistoryMd>() {
                                        @Override
                                        public void call(HistoryMd history) {
                                            binding.setVariable(21, history);
                                        }
                                    });
                        }
                    }
                }
                // Applies the bindings now rather than on the next frame, so a recycled view does
                // not briefly show the previous item.
                binding.executePendingBindings();
            }
        }
    }
    
    class ItemPositionComparator implements Comparator {
        
        @Override
        public int compare(Object o1, Object o2) {
            RecItemMd r1 = (RecItemMd) o1;
            RecItemMd r2 = (RecItemMd) o2;
            // Sorts ascending by position; Integer.compareTo avoids the overflow that subtracting
            // two ints could hit.
            return Integer.valueOf(r1.getPosition()).compareTo(r2.getPosition());
        }
    }
    
}
