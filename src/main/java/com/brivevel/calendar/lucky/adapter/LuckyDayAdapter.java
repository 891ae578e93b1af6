/*
 * Adapts a list of LuckyDayGroup categories into cards inflated from lucky_day_item, each bound by
 * a LuckyDayHolder.
 */
package com.brivevel.calendar.lucky.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivevel.calendar.lucky.model.LuckyDayGroup;
import com.brivevel.calendar.lucky.model.LuckyDayHolder;
import com.brivevel.calendar.modern.adapter.AppBaseAdapter;
import com.brivevel.calendar.modern.adapter.BaseHolder;
import com.brilavia.android.calendar.R;

import java.util.List;

public class LuckyDayAdapter extends AppBaseAdapter<LuckyDayGroup> {

    /**
     * Chooses red or green group icons and the YjType sent on tap (1 for red, 0 for green). It is
     * copied into each holder when the holder is created, so set it before views are made;
     * existing holders keep their value.
     */
    public boolean useRedIcons;

    @Override
    public final int getItemLayoutRes(int viewType) {
        return R.layout.lucky_day_item;
    }

    @NonNull
    @Override
    public final BaseHolder<LuckyDayGroup> createViewHolder(@NonNull View itemView, int viewType) {
        return new LuckyDayHolder(itemView, useRedIcons);
    }

    // Not meant to be called; always fails.
    public LuckyDayAdapter() {
        super();
        throw null;
    }

    public LuckyDayAdapter(List list) {
        super(list);
    }
}
