/*
 * Shows activity words as grid cells inflated from lucky_day_yj_item and bound by
 * LuckyDayYJHolder. LuckyDayHolder creates one on every bind, over either nine or all of a group's
 * words, and sets its clickListener to open the detail search for the tapped word.
 */
package com.brivevel.calendar.lucky.model;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivevel.calendar.modern.adapter.AppBaseAdapter;
import com.brivevel.calendar.modern.adapter.BaseHolder;
import com.brilavia.android.calendar.R;

import java.util.List;

public class LuckyDayYJAdapter extends AppBaseAdapter<LuckyDayGroup.LuckyDayItem> {

    @Override
    public final int getItemLayoutRes(int viewType) {
        return R.layout.lucky_day_yj_item;
    }

    @NonNull
    @Override
    public final BaseHolder<LuckyDayGroup.LuckyDayItem> createViewHolder(@NonNull View itemView, int viewType) {
        return new LuckyDayYJHolder(itemView);
    }

    // Not meant to be called; always fails.
    public LuckyDayYJAdapter() {
        super();
        throw null;
    }

    public LuckyDayYJAdapter(List list) {
        super(list);
    }
}
