/*
 * Shows the detail page as one list that mixes a header row with month blocks. getItemViewType
 * reads each LuckyDayItem's own type, and getItemLayoutRes and createViewHolder both branch on it,
 * so the three must agree. Type 1 gives the header layout with LuckyDayDetailHeaderHolder; every
 * other value gives the content layout with LuckyDayDetailHolder.
 */
package com.brivevel.calendar.lucky.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivevel.calendar.lucky.model.LuckyDayDetailHeaderHolder;
import com.brivevel.calendar.lucky.model.LuckyDayDetailHolder;
import com.brivevel.calendar.modern.adapter.BaseAdapter;
import com.brivevel.calendar.modern.adapter.BaseHolder;
import com.brilavia.android.calendar.R;

import java.util.List;

import app.almanac.LuckyDayItem;

public class LuckyDayDetailAdapter extends BaseAdapter<LuckyDayItem> {

    // View type 1 is the header, everything else is a month block.
    @Override
    public final int getItemLayoutRes(int viewType) {
        return viewType == 1
                ? R.layout.lucky_day_detail_header_item : R.layout.lucky_day_detail_content;
    }

    @NonNull
    @Override
    public final BaseHolder<LuckyDayItem> createViewHolder(@NonNull View itemView, int viewType) {
        return viewType == 1
                ? new LuckyDayDetailHeaderHolder(itemView) : new LuckyDayDetailHolder(itemView);
    }

    @Override
    public final int getItemViewType(int position) {
        List items = this.items;
        // The view type is taken straight from the item's getType(), so an unexpected value such
        // as 2 still renders as a month block.
        return ((LuckyDayItem) (items == null ? null : items.get(position))).getType();
    }

    // Not meant to be called; always fails.
    public LuckyDayDetailAdapter() {
        super(null);
        throw null;
    }

    public LuckyDayDetailAdapter(List list) {
        super(list);
    }
}
