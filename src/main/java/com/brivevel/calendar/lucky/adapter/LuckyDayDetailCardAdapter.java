/*
 * Lists the DayInfo entries of one month as cards inflated from lucky_day_detail_card_item and
 * filled by LuckyDayDetailCardHolder. LuckyDayDetailHolder creates a new instance for each month
 * block it binds and passes in that month's days.
 */
package com.brivevel.calendar.lucky.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivevel.calendar.lucky.model.LuckyDayDetailCardHolder;
import com.brivevel.calendar.modern.adapter.AppBaseAdapter;
import com.brivevel.calendar.modern.adapter.BaseHolder;
import com.brilavia.android.calendar.R;

import java.util.List;

import app.almanac.DayInfo;

public class LuckyDayDetailCardAdapter extends AppBaseAdapter<DayInfo> {

    @Override
    public final int getItemLayoutRes(int viewType) {
        return R.layout.lucky_day_detail_card_item;
    }

    @NonNull
    @Override
    public final BaseHolder<DayInfo> createViewHolder(@NonNull View itemView, int viewType) {
        // Every card uses the same holder, so viewType is ignored.
        return new LuckyDayDetailCardHolder(itemView);
    }

    // Not meant to be called; always fails.
    public LuckyDayDetailCardAdapter() {
        super();
        throw null;
    }

    public LuckyDayDetailCardAdapter(List list) {
        super(list);
    }
}
