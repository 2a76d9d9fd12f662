/*
 * Adapter for a fragment's favorite, live-favorite or history list. The fragment's list type picks
 * one row layout for the whole list, and each holder fills its data-binding layout from the item
 * at its position. Each holder enlarges and focuses the row at the inherited selectedPosition and
 * passes the fragment's edit-mode flag to its layout.
 */
package com.valritix.tv.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valritix.tv.R;
import com.valritix.tv.data.model.FavoriteMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.data.model.LiveSecondChannelMd;
import com.valritix.tv.databinding.FavoriteItemBinding;
import com.valritix.tv.databinding.HistoryItemBinding;
import com.valritix.tv.databinding.ItemLiveFavoriteBinding;
import com.valritix.tv.fragment.RecyclerListFragment;

public class ListPresenterImpl extends BaseListAdapter {
    private RecyclerListFragment fragment;

    /**
     * The fragment is kept so that getItemViewType and every bind read its current list type and
     * edit mode at call time.
     */
    public ListPresenterImpl(RecyclerListFragment fragment) {
        this.context = fragment.getActivity();
        this.fragment = fragment;
    }

    private Context context;

    /**
     * View type 1 gives a favorite row and 2 a live-favorite row. Any other value, including the 0
     * from getItemViewType, gives a history row. attachToRoot is false because RecyclerView adds
     * the view itself.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            FavoriteItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_favorite, parent, false);
            return new FavoriteHolder(binding);
        } else if (viewType == 2) {
            ItemLiveFavoriteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_live_favorite, parent, false);
            return new LiveFavoriteHolder(binding);
        } else {
            HistoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_history, parent, false);
            return new HistoryHolder(binding);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so every row gets the fragment's current type. For example,
        // type 2 makes every row a LiveFavoriteHolder, and an unknown type such as 5 falls back to
        // 0.
        if (fragment.getListItemType() == 1) {
            return 1;
        } else if (fragment.getListItemType() == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class FavoriteHolder extends BaseBindingViewHolder {

        public FavoriteHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(int position) {
            // The cast assumes the list holds FavoriteMd items whenever the fragment's type is 1.
            // Any other item class throws ClassCastException.
            FavoriteMd favoriteInfo = (FavoriteMd) getItem(position);
            FavoriteItemBinding binding = (FavoriteItemBinding) getBinding();
            // Scale is set in both branches because recycled views keep their last scale. Without
            // the reset, a row that was once selected would stay 1.18 times larger.
            if (position == selectedPosition) {
                binding.getRoot().requestFocus();
                binding.getRoot().setScaleX(1.18f);
                binding.getRoot().setScaleY(1.18f);
            } else {
                binding.getRoot().setScaleX(1.0f);
                binding.getRoot().setScaleY(1.0f);
            }
            // The position and the cover view are stored as tags on the root, so code that holds
            // only the view can recover them.
            binding.getRoot().setTag(R.id.tag_detail_item, position);
            binding.getRoot().setTag(R.id.tag_focus_move_view, binding.cover);
            // In all three holders, id 14 gets the edit-mode flag and id 19 gets the selected
            // flag. Only the id for the item differs between layouts.
            binding.setVariable(14, fragment.isEditMode());
            binding.setVariable(19, position == selectedPosition);
            binding.setVariable(17, favoriteInfo);
            // Applies the new variables during this bind instead of on a later frame, so a
            // recycled row is updated right away.
            getBinding().executePendingBindings();
        }
    }

    public class LiveFavoriteHolder extends BaseBindingViewHolder {

        public LiveFavoriteHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(int position) {
            // Same steps as FavoriteHolder, for LiveSecondChannelMd items passed under id 32.
            LiveSecondChannelMd itemMd = (LiveSecondChannelMd) getItem(position);
            ItemLiveFavoriteBinding binding = (ItemLiveFavoriteBinding) getBinding();
            if (position == selectedPosition) {
                binding.getRoot().requestFocus();
                binding.getRoot().setScaleX(1.18f);
                binding.getRoot().setScaleY(1.18f);
            } else {
                binding.getRoot().setScaleX(1.0f);
                binding.getRoot().setScaleY(1.0f);
            }
            binding.getRoot().setTag(R.id.tag_detail_item, position);
            binding.getRoot().setTag(R.id.tag_focus_move_view, binding.cover);
            binding.setVariable(14, fragment.isEditMode());
            binding.setVariable(19, position == selectedPosition);
            binding.setVariable(32, itemMd);
            getBinding().executePendingBindings();
        }
    }

    public class HistoryHolder extends BaseBindingViewHolder {

        public HistoryHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(int position) {
            // HistoryMd items go under id 21. This holder serves every list type other than 1 and
            // 2.
            HistoryMd historyInfo = (HistoryMd) getItem(position);
            HistoryItemBinding binding = (HistoryItemBinding) getBinding();
            if (position == selectedPosition) {
                binding.getRoot().requestFocus();
                binding.getRoot().setScaleX(1.18f);
                binding.getRoot().setScaleY(1.18f);
            } else {
                binding.getRoot().setScaleX(1.0f);
                binding.getRoot().setScaleY(1.0f);
            }
            binding.getRoot().setTag(R.id.tag_detail_item, position);
            binding.getRoot().setTag(R.id.tag_focus_move_view, binding.cover);
            binding.setVariable(19, position == selectedPosition);
            binding.setVariable(14, fragment.isEditMode());
            binding.setVariable(21, historyInfo);
            getBinding().executePendingBindings();
        }
    }

}
