/*
 * Renders the home screen's left-hand category list and picks one of two layouts from each item's
 * type string. getItemViewType maps five fixed types to view type 1, the history-style row.
 * Everything else, including a null item or a null type, maps to 0. onCreateViewHolder inflates
 * the matching layout. Both holders mark the row selected when it is the adapter's selected
 * position, disable it when it is the last position, and bind the item to binding variable 1.
 */
package com.valritix.tv.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.data.model.HomeCategoryItemMd;
import com.valritix.tv.databinding.HistoryCategoryItemBinding;
import com.valritix.tv.databinding.HomeCategoryItemBinding;

/**
 * 主页 左侧分类列表
 */
public class HomeCategoryAdapter extends BaseListAdapter {
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View type 1 must stay in step with getItemViewType. Any other value falls through to the
        // home category layout.
        if (viewType == 1) {
            return new HistoryCategoryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_history_category, parent, false));
        } else {
            return new HomeCategoryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_category, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        HomeCategoryItemMd item = (HomeCategoryItemMd) getItem(position);
        // Null is checked before equals is called. The strings are matched exactly, so each must
        // be spelled exactly as the data supplies it.
        if (item != null && item.getType() != null && (item.getType().equals("favorite") || item.getType().equals("history")
                || item.getType().equals("setting_about") || item.getType().equals("settings_play") || item.getType().equals("setting_check"))) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public class HomeCategoryViewHolder extends BaseBindingViewHolder {
        public HomeCategoryViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            HomeCategoryItemMd categoryTab = (HomeCategoryItemMd) getItem(position);
            HomeCategoryItemBinding viewBinding = (HomeCategoryItemBinding) getBinding();
            // Selected and enabled are both set on every bind. Holders are recycled, so a reused
            // row would otherwise keep the previous row's state.
            viewBinding.getRoot().setSelected(position == getSelectedPosition());
            viewBinding.getRoot().setEnabled(position != getLastPosition());
            viewBinding.setVariable(1, categoryTab);
            // Applies the new variable immediately rather than on the next frame, so a recycled
            // row never draws with stale data.
            getBinding().executePendingBindings();
        }
    }


    public class HistoryCategoryViewHolder extends BaseBindingViewHolder {
        public HistoryCategoryViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            HomeCategoryItemMd categoryTab = (HomeCategoryItemMd) getItem(position);
            // This cast holds only because createItemViewHolder inflated item_history_category for
            // this holder.
            HistoryCategoryItemBinding viewBinding = (HistoryCategoryItemBinding) getBinding();
            viewBinding.getRoot().setSelected(position == getSelectedPosition());
            viewBinding.getRoot().setEnabled(position != getLastPosition());
            viewBinding.setVariable(1, categoryTab);
            getBinding().executePendingBindings();
        }
    }

}
