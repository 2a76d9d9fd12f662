/*
 * Keeps a RecyclerView adapter's items in one internal list and pairs each change to that list
 * with the matching RecyclerView notification. Subclasses supply the view holders and binding,
 * while getItemCount and getItem read the same list and each id is simply the position.
 */
package com.valritix.tv.adapter;

import android.support.v7.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseItemsAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private ArrayList<M> items = new ArrayList<M>();

    /**
     * A null collection leaves the current items and the display untouched; otherwise the elements
     * are copied in, so later changes to the passed collection do not show.
     */
    public void setItems(Collection<? extends M> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void addItems(Collection<? extends M> items) {
        if (items != null) {

            // The old size is the first new position: with 5 items and 3 added, positions 5, 6 and
            // 7 are notified one at a time.
            int itemCount = this.items.size();
            int itemsSize = items.size();
            this.items.addAll(items);
            for (int i = 0; i < itemsSize; i++) {
                notifyItemInserted(itemCount + i);
            }
        }
    }

    /**
     * Unlike setItems alone, a null collection still empties the list here, because clear runs
     * first.
     */
    public void setData(Collection<? extends M> items) {
        clear();
        setItems(items);
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Any out-of-range position, including every position on an empty list, returns null instead
     * of throwing.
     */
    public M getItem(int position) {
        if (position < 0 || position > items.size() - 1) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Returns the live list, not a copy, so changes made through it send no notifications.
     */
    public ArrayList<M> getItems() {
        return items;
    }

    /**
     * Removes only the first equal element, and refreshes the whole list even when nothing
     * matched.
     */
    public void removeItem(M item) {
        items.remove(item);
        notifyDataSetChanged();
    }


    public void removeAllItems() {

        if (items != null) {
            // Walks from the last index down, removing each element by value; a failed removal is
            // logged and the loop goes on, and one full refresh follows.
            for (int i = items.size(); i > 0; i--) {
                M m = items.get(i - 1);
                try {
                    items.remove(m);
                } catch (Exception ex) {
                    LogUtils.e("Remove list item error:" + ex);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public long getItemId(int position) {
        // The id follows the slot, not the item, so an item gets a new id when it moves.
        return position;
    }

}
