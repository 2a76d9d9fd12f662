package com.valritix.tv.base;

import android.a.o;
import android.support.v7.widget.RecyclerView;

public abstract class BindingViewHolder<B extends o> extends RecyclerView.ViewHolder {
    public final B binding;

    public BindingViewHolder(B binding) {
        super(binding.e());
        this.binding = binding;
    }
}
