/*
 * Adapts a data binding into a RecyclerView view holder whose item view is the binding's root
 * view.
 */
package com.valritix.tv.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public abstract class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final B binding;

    public BindingViewHolder(B binding) {
        // A null binding fails here, before the field is ever assigned.
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void bind(Object item);
}
