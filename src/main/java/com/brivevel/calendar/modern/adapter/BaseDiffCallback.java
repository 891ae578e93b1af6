/*
 * DiffUtil callback base whose four overrides are final and report zero for both list sizes, so
 * DiffUtil compares two empty lists and finds no changes.
 */
package com.brivevel.calendar.modern.adapter;

import androidx.recyclerview.widget.DiffUtil;

public abstract class BaseDiffCallback<Entity> extends DiffUtil.Callback {

    @Override
    public final int getOldListSize() {
        return 0;
    }

    @Override
    public final int getNewListSize() {
        return 0;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        throw null;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        throw null;
    }
}
