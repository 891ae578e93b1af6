/*
 * View holder base that registers itself as its row's click listener and turns a click into a call
 * to the owning adapter's listener, passing the item at the row's layout position. Subclasses fill
 * the row in bindItem.
 */
package com.brivevel.calendar.modern.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseAdapter clickWrapper = null;


    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        BaseAdapter clickWrapper = this.clickWrapper;
        if (null != clickWrapper) {
            int layoutPosition = getLayoutPosition();
            // The wrapper carries the owning adapter
            BaseAdapter adapter = clickWrapper;
            // A click goes nowhere until both the adapter link and its listener are set; an empty
            // item list is also skipped.
            if (adapter.clickListener != null) {
                List items = adapter.items;
                if (items.size() > 0) {
                    adapter.clickListener.onItemClick(view, items.get(layoutPosition));
                }
            }
        }
    }

    public abstract void bindItem(int position, @NonNull Object itemT);
}
