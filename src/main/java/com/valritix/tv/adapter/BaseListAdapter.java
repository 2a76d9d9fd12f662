/*
 * Base RecyclerView adapter that keeps selected, focus and last positions, and attaches click,
 * long-click and focus callbacks to each holder when the holder is built. Binding is left to the
 * holders: onBindViewHolder casts each holder to BaseBindingViewHolder and calls its bind, which
 * reads the shared selection state. The selection and focus setters redraw the whole list, and
 * some of them also report the new position to the selection listener.
 */
package com.valritix.tv.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.Serializable;

public abstract class BaseListAdapter extends BaseItemsAdapter<Object, RecyclerView.ViewHolder> {
    protected OnItemClickListener clickListener;
    protected OnItemLongClickListener longClickListener;
    protected ItemFocusListener focusListener;
    /**
     * -1 means no row is selected. Holders compare their position with it while binding, and a
     * focus change overwrites it without a redraw.
     */
    protected int selectedPosition = -1;
    protected OnItemSelectedListener selectListener;
    private int focusPosition = -1;
    private int lastPosition = -1;

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface ItemFocusListener {
        void onItemFocus(View view, boolean focus, int position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws every row, so the old and the new selected rows both rebind. No listener is called
     * here, unlike in setCheckedPosition.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public static class GridSpanItem implements Serializable {
        public int type;
        public String title;
        public String description;
        public int kind;
        public String value;
        public int selected;
        public int state;
        public String span;

        public GridSpanItem(int id) {
            this.type = id;
        }

        /**
         * Equality depends only on type. Two items with type 3 but different titles are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GridSpanItem)) {
                return false;
            }
            return ((GridSpanItem) o).type == this.type;
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each listener is read once, here. A listener set later reaches only holders built after
         * it, and a null listener leaves the view without that handler.
         */
        public BaseViewHolder(View view) {
            super(view);
            if (clickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so it stays correct after
                        // items move. It is RecyclerView.NO_POSITION (-1) if the holder is no
                        // longer bound.
                        clickListener.onItemClick(v, getAdapterPosition());
                    }
                });
            }

            if (longClickListener != null) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return longClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                });
            }

            if (focusListener != null) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Gaining focus moves selectedPosition to this row without
                        // notifyDataSetChanged, so other rows keep their old selected look until
                        // they rebind. Losing focus leaves selectedPosition unchanged.
                        if (hasFocus) {
                            selectedPosition = getAdapterPosition();
                        }
                        focusListener.onItemFocus(v, hasFocus, getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Subclasses implement bind to draw the item at a position. The binding constructor stores the
     * generated binding so that bind can reach its views.
     */
    public abstract class BaseBindingViewHolder extends BaseViewHolder {

        private ViewDataBinding binding;

        public BaseBindingViewHolder(View view) {
            super(view);
        }

        public BaseBindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            setBinding(binding);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public abstract void bind(int position);
    }

    public class DividerViewHolder extends BaseBindingViewHolder {

        public DividerViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemFocusListener(ItemFocusListener itemFocusListener) {
        this.focusListener = itemFocusListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        selectListener = onItemSelectedListener;
    }

    public int getFocusPosition() {
        return focusPosition;
    }

    /**
     * Unlike setFocusPositionWithoutCallback, this also passes the new focus position to the
     * selection listener once the redraw is requested.
     */
    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onItemSelected(focusPosition);
        }
    }

    /**
     * 移动选中标记并通知 OnItemSelectedListener
     */
    public void setCheckedPosition(int position) {
        // Reuses setSelectedPosition for the redraw, so the listener is called after the refresh
        // has been requested.
        setSelectedPosition(position);
        if (selectListener != null) {
            selectListener.onItemSelected(position);
        }
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setFocusPositionWithoutCallback(int focusPosition) {
        this.focusPosition = focusPosition;
        notifyDataSetChanged();
    }

    /**
     * Stores the value that getLastPosition returns. Unlike the other setters, it triggers no
     * redraw.
     */
    public void setFocusedPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder this adapter creates must be a BaseBindingViewHolder. bindHolder casts to
        // that type, and any other holder throws ClassCastException.
        bindHolder((BaseViewHolder) viewHolder, position);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        BaseBindingViewHolder viewHolder = (BaseBindingViewHolder) holder;
        viewHolder.bind(position);
    }

}
