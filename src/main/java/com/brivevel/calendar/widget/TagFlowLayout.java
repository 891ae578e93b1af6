package com.brivevel.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.calendar.ui.TextItemAdapter;

/**
 * A FlowLayout of tags: setAdapter replaces the children with one TextView per item.
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TextItemAdapter adapter) {
        removeAllViews();
        for (Object item : adapter.items) {
            addView(adapter.createTextView(item));
        }
    }
}
