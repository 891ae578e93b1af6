/*
 * Generic RecyclerView adapter base that only passes its item list to BaseAdapter, leaving layouts
 * and holders to subclasses.
 */
package com.brivevel.calendar.modern.adapter;

import java.util.List;

public abstract class AppBaseAdapter<T> extends BaseAdapter<T> {

    // Placeholder constructor; always throws.
    public AppBaseAdapter() {
        this(null);
        throw null;
    }

    public AppBaseAdapter(List<T> items) {
        super(items);

    }
}
