/*
 * Abstract base that keeps a list of items for subclasses to render, one TextView per item.
 */
package app.calendar.ui;

import android.widget.TextView;

import java.util.HashSet;
import java.util.List;

public abstract class TextItemAdapter<T> {

    public final List<T> items;

    @Deprecated
    public final HashSet<Integer> pendingIds = new HashSet<>();

    public TextItemAdapter(List<T> list) {
        // The list is stored by reference, so later changes by the caller are seen here.
        this.items = list;
    }

    public abstract TextView createTextView(Object item);
}
